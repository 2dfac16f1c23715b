/*
 * Empty bodies for all three AnimationListener callbacks, so a subclass reacting only to, say,
 * onAnimationEnd overrides just that.
 */
package com.melrivik.teacher.view;

import android.view.animation.Animation;

/**
 * An AnimationListener whose methods do nothing; subclasses override the ones they need.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
