/*
 * Defers a refresh: when run, it calls doRefresh on the view it was built with.
 */
package com.melrivik.teacher.view.pulltorefresh;

class StartRefreshRunnable implements Runnable {

	final PullToRefreshBase view;

	StartRefreshRunnable(PullToRefreshBase view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.doRefresh();
	}
}
