/*
 * Makes the activity's slideLayout visible as soon as an animation starts, so the layout can be
 * seen while the animation plays and does not appear only after it ends.
 */
package com.melrivik.teacher.model;

import android.view.View;
import android.view.animation.Animation;

import com.melrivik.teacher.view.AnimationListenerAdapter;

class ShowAnimationListener extends AnimationListenerAdapter {
	final BaseFragmentActivity activity;

	ShowAnimationListener(BaseFragmentActivity activity) {
		this.activity = activity;
	};

	@Override
	public void onAnimationStart(Animation animation) {
		activity.slideLayout.setVisibility(View.VISIBLE);
	}
}
