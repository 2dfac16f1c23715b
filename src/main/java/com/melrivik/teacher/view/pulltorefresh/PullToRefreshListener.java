/*
 * Both callbacks receive the view that was pulled, so one listener can serve several lists and
 * tell them apart.
 */
package com.melrivik.teacher.view.pulltorefresh;

/**
 * Told when the list is pulled down (reload from the start) or reaches its end while loading more
 * is enabled (load the next page).
 */
public interface PullToRefreshListener {

	void onPullDownToRefresh(PullToRefreshBase refreshView);

	void onPullUpToRefresh(PullToRefreshBase refreshView);
}
