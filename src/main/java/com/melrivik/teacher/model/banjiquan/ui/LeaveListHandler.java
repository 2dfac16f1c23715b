/*
 * Applies a leave-list page reply on the main thread, keeping items, list view state and the
 * loaded-page marker in step.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class LeaveListHandler extends Handler {

	final LeaveListActivity activity;
	
	LeaveListHandler(LeaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch(msg.what) {
		case 110:
			if(msg.obj!=null) {
				ArrayList list = (ArrayList)msg.obj;
				// The first page replaces items and re-enables load-more. Later pages append.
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
				// loadPager records the last page that loaded, so the next pull-up continues from
				// it.
				activity.loadPager.page = activity.pager.page;
				
			}
			break;
		case 111:
			// Unlike the photo list, there is no 112 case here.
			if(msg.obj!=null) {
				activity.showToast((String)msg.obj);
				// Only a failure that carries a message calls onNoMoreData.
				activity.onNoMoreData();
			}
			break;
		}
	}
}
