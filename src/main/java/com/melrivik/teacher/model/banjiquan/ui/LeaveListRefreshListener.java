/*
 * Starts a leave-list request from the pull gestures: pull-down restarts paging, pull-up continues
 * it.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import com.melrivik.teacher.adapter.PageInfo;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshBase;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListener;

class LeaveListRefreshListener implements PullToRefreshListener {

	final LeaveListActivity activity;
	
	LeaveListRefreshListener(LeaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// A new PageInfo starts paging over.
		activity.pager = new PageInfo();

		activity.requestList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Built from loadPager, which the handler moves only after a page loads, so a failed
		// pull-up asks for the same next page again.
		activity.pager = activity.loadPager.nextPage();
		
		activity.requestList();
	}

}
