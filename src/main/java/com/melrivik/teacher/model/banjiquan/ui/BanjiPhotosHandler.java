/*
 * Applies a photo-list page reply on the main thread. Page 1 replaces the items, later pages
 * append, and the adapter is notified either way. 111 and 112 end loading more.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class BanjiPhotosHandler extends Handler {

	final BanjiPhotosListActivity activity;
	
	BanjiPhotosHandler(BanjiPhotosListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch(msg.what) {
		case 110:
			if(msg.obj!=null) {
				ArrayList list = (ArrayList)msg.obj;
				// Page 1 means a pull-down refresh, so old items are dropped and load-more is
				// switched back on.
				if(activity.pager.page == 1) {
					activity.items.clear();
					activity.items.addAll(list);
					
					activity.listView.setLoadMoreEnabled(true);
					activity.listView.finishRefresh();
				}
				else {
					activity.items.addAll(list);
					activity.listView.finishLoadMore();
				}
				
				activity.adapter.notifyDataSetChanged();
				
				// loadPager records the last page that loaded, so the next pull-up asks for the
				// page after it.
				activity.loadPager.page = activity.pager.page;
			}
			break;
		case 111:
			// A 111 without a message does nothing beyond hiding loading.
			if(msg.obj!=null) {
				activity.showToast((String)msg.obj);
				activity.onNoMoreData();
			}
			break;
		// 112 ends load-more quietly, with no toast.
		case 112:
			activity.onNoMoreData();
			break;
		}
	}
}
