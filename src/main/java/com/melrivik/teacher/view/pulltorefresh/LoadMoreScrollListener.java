/*
 * On each scroll state change it asks the pull-to-refresh view whether the end is reached; if so,
 * the view may start a load, subject to its own flags.
 */
package com.melrivik.teacher.view.pulltorefresh;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final PullToRefreshListView view;

	LoadMoreScrollListener(PullToRefreshListView view) {
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		// Checked when a scroll or fling ends or starts at the last row.
		if (view.isReadyForPullUp()) {
			view.loadMoreIfReady();
		}
	}

	/**
	 * Per-frame positions are ignored; state changes alone trigger loading.
	 */
	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
