/*
 * When an animation ends, clears the activity's exitPending flag and then finishes the activity;
 * the other animation callbacks are not overridden here.
 */
package com.melrivik.teacher.model;

import android.view.animation.Animation;

import com.melrivik.teacher.view.AnimationListenerAdapter;

class FinishAnimationListener extends AnimationListenerAdapter {
	final BaseFragmentActivity activity;

	FinishAnimationListener(BaseFragmentActivity activity) {
		this.activity = activity;
	};

	public void onAnimationEnd(Animation animation) {
		activity.exitPending = false;
		activity.finish();

	}
}
