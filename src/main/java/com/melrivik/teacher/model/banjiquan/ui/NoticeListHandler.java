/*
 * Applies list-load results to NoticeListActivity on the handler's thread. Every message first
 * hides the loading indicator. Code 110 carries a page of items, 111 carries a message to show,
 * and 112 marks the end of the data.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class NoticeListHandler extends Handler {
	final NoticeListActivity activity;
	
	NoticeListHandler(NoticeListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch (msg.what) {
			case 110:
				if (msg.obj != null) {
					ArrayList list = (ArrayList) msg.obj;
					// the first page replaces the list, later pages are appended
					if (activity.pager.page == 1) {
						activity.items.clear();
						activity.items.addAll(list);
						activity.listView.setLoadMoreEnabled(true);
						activity.listView.finishRefresh();
					} else {
						activity.items.addAll(list);
						activity.listView.finishLoadMore();
					}
					activity.adapter.notifyDataSetChanged();
					// Records the page that has actually been applied, so loadPager only moves
					// forward once data has arrived.
					activity.loadPager.page = activity.pager.page;
				}
				break;
			case 111:
				if (msg.obj != null) {
					activity.showToast((String) msg.obj);
					// A 111 message with no text does nothing beyond hiding the loading indicator.
					activity.onNoMoreData();
				}
				break;
			case 112:
				activity.onNoMoreData();
				break;
		}
	}
}
