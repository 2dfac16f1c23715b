/*
 * Deletes the shown article from the detail screen's action button. The article type picks the
 * title and the event name to record, then one delete request is sent for every type. Nothing
 * happens until the article is loaded.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.banjiquan.request.DeleteArticleRequest;

class NoticeDetailActionClickListener implements View.OnClickListener {

	final NoticeDetailActivity activity;
	
	NoticeDetailActionClickListener(NoticeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_button:
			if(activity.article!=null) {
				// Type "6" records its event without changing the title.
				if("6".equals(activity.type)) {
					activity.recordEvent("foodlist");
				}
				else if("5".equals(activity.type)) {
					activity.setActionBarTitle("通知详情");
					activity.recordEvent("foodlist");
				}
				else if("7".equals(activity.type)) {
					activity.setActionBarTitle("作业详情");
					activity.recordEvent("0003_delhomework");
				}
				else if("9".equals(activity.type)) {
					activity.setActionBarTitle("食谱");
					activity.recordEvent("0003_delfood");
				}
				else if("8".equals(activity.type)) {
					activity.setActionBarTitle("课程表");
					activity.recordEvent("0003_dellesson");
				}
				else if("11".equals(activity.type)) {
					activity.setActionBarTitle("动态详情");
					activity.recordEvent("dynamicdetail");
				}
				else if("12".equals(activity.type)) {
					activity.setActionBarTitle("活动详情");
					activity.recordEvent("activitydetail");
				}
				// The delete runs after the type branches for all types, even those with no
				// branch. Its reply arrives on activity.handler, which hides the loading shown
				// below.
				DeleteArticleRequest delRequest = new DeleteArticleRequest(activity.handler);
				delRequest.request(activity.article.noticeId);
				activity.showLoading();
			}
			break;
		}
	}
}
