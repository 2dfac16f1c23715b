/*
 * Turns the list's pull gestures into page requests: it sets the activity's currentRequest first
 * and then calls loadList, so the reply can be matched to the page asked for.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import com.melrivik.teacher.adapter.PageInfo;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshBase;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListener;

class ApplyRefreshListener implements PullToRefreshListener {

	final ApplyBoundListActivity activity;
	
	ApplyRefreshListener(ApplyBoundListActivity activity) {
		this.activity = activity;
	}
	
	// pulled down: reload from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase view) {
		activity.currentRequest = new PageInfo();
		activity.loadList();
	}

	// pulled up: load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase view) {
		// Built from requestTemplate, which only moves on a successful load.
		activity.currentRequest = activity.requestTemplate.nextPage();
		activity.loadList();
	}

}
