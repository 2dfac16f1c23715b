/*
 * When run, starts the activity's slideInAnimation on its slideLayout; both fields must already be
 * set by then.
 */
package com.melrivik.teacher.model;

class StartAnimationRunnable implements Runnable {
	final BaseFragmentActivity activity;

	StartAnimationRunnable(BaseFragmentActivity activity) {
		this.activity = activity;
	};

	@Override
	public void run() {

		activity.slideLayout.startAnimation(activity.slideInAnimation);
	}
}
