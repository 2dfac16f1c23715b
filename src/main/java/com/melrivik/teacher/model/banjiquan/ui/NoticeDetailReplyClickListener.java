package com.melrivik.teacher.model.banjiquan.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.growth.ui.PubPicActivity;

class NoticeDetailReplyClickListener implements View.OnClickListener {

	final NoticeDetailActivity activity;
	
	NoticeDetailReplyClickListener(NoticeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_button:
			// Nothing happens until the article is loaded, or when article.isDone is not "1" or "2".
			if(activity.article!=null) {
				// isDone "2" opens the picture publisher, "1" the homework detail
				if("2".equals(activity.article.isDone)) {
					Intent intent = new Intent(activity, PubPicActivity.class);
					intent.putExtra("type", activity.type);
					intent.putExtra("ArticleInfoBean", activity.article);
					activity.startActivity(intent);
				}
				else if("1".equals(activity.article.isDone)) {
					Intent intent = new Intent(activity, HomeworkDetailActivity.class);
					intent.putExtra("article_id", activity.article.noticeId);
					// Here child_id holds getCurrentChildId(). NoticeDetailItemClickListener
					// fills it from the tapped child's childId instead.
					intent.putExtra("child_id", activity.getCurrentChildId());
					
					activity.startActivity(intent);
				}
			}
			break;
		}
	}

}
