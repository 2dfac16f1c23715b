/*
 * Maps the list's two pull gestures to page requests. Pull-down starts from a fresh PageInfo, and
 * pull-up takes the page after lastPage. Both then call requestVisitors, whose reply reaches
 * ApplyVisitorHandler, which reads currentPage to decide between replacing and appending.
 */
package com.melrivik.teacher.model.schoolmanager.ui;

import com.melrivik.teacher.adapter.PageInfo;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshBase;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListener;

class ApplyVisitorRefreshListener implements PullToRefreshListener {
	final ApplyVisitorListActivity activity;

	ApplyVisitorRefreshListener(ApplyVisitorListActivity applyvisitorlistactivity) {
		activity = applyvisitorlistactivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase) {
		activity.currentPage = new PageInfo();
		activity.requestVisitors();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase) {
		activity.currentPage = activity.lastPage.nextPage();
		activity.requestVisitors();
	}
}
