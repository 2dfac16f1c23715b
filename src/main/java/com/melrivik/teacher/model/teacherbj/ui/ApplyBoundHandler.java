/*
 * Applies replies to the application-list request to ApplyBoundListActivity, choosing how by the
 * page the activity asked for.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class ApplyBoundHandler extends Handler {

	final ApplyBoundListActivity activity;

	ApplyBoundHandler(ApplyBoundListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		activity.hideLoading();

		switch (msg.what) {
		case 110:
			if(msg.obj != null){
				ArrayList items = (ArrayList) msg.obj;
				// Page 1 replaces the list and re-enables loading more; later pages are appended.
				if (activity.currentRequest.page == 1) {
					activity.list.clear();
					activity.list.addAll(items);
					activity.listView.setHasMoreData(true);
					activity.listView.finishRefresh();
				} else {
					activity.list.addAll(items);
					activity.listView.finishLoadMore();
				}
				activity.adapter.notifyDataSetChanged();
				// The template only takes the page of a successful load; a failed request leaves
				// it unchanged.
				activity.requestTemplate.page = activity.currentRequest.page;
				}
			break;
		case 111:
			if (msg.obj != null) {
				activity.showToast((String) msg.obj);
			}
			// onLoadFailed closes the refresh or load-more indicator.
			activity.onLoadFailed();
			break;

		}
	}
}
