/*
 * Starts a notice-list request from the pull gestures: pull-down restarts paging, pull-up
 * continues it.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import com.melrivik.teacher.adapter.PageInfo;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshBase;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListener;

class NoticeListRefreshListener implements PullToRefreshListener {

	final NoticeListActivity activity;
	
	NoticeListRefreshListener(NoticeListActivity activity) {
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
		// Built from loadPager, the activity's record of the last loaded page, so a pull-up
		// continues from the last page that loaded.
		activity.pager = activity.loadPager.nextPage();
		activity.requestList();
	}
}
