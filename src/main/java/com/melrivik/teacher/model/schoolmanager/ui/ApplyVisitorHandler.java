/*
 * Applies the results of a visitor list request to the activity, on the thread that created the
 * handler. Code 110 carries the loaded page, 111 carries an error text and 112 is a failure with
 * no text. Loading is hidden first for every message. On page 1 the list is replaced and more data
 * is allowed again; on later pages the items are appended.
 */
package com.melrivik.teacher.model.schoolmanager.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class ApplyVisitorHandler extends Handler {
	final ApplyVisitorListActivity activity;

	ApplyVisitorHandler(ApplyVisitorListActivity applyvisitorlistactivity) {
		super();
		activity = applyvisitorlistactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		ArrayList items=null;
		switch (msg.what) {
		case 110:
			if (msg.obj != null) {
				items = (ArrayList) msg.obj;
				if (activity.currentPage.page == 1) {
					activity.visitors.clear();
					activity.visitors.addAll(items);
					activity.listView.setHasMoreData(true);
					activity.listView.finishRefresh();
				} else {
					activity.visitors.addAll(items);
					activity.listView.finishLoadMore();
				}
				activity.adapter.notifyDataSetChanged();
				// lastPage moves only after a successful load, so a failed pull-up asks for the
				// same page again next time.
				activity.lastPage.page = activity.currentPage.page;
			}
			break;
		case 111:
			if (msg.obj != null) {
				activity.showToast((String) msg.obj);
				activity.onLoadFailed();
			}
			break;
		case 112:
			activity.onLoadFailed();
			break;
		}
	}
}
