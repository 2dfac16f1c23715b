/*
 * Handles a click by passing it to the wrapped listener when one was given, and otherwise by
 * running the activity's back-press handling.
 */
package com.melrivik.teacher.model;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BaseFragmentActivity activity;
	private final View.OnClickListener listener;

	BackClickListener(BaseFragmentActivity activity,
			View.OnClickListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(v);
		} else {
			activity.onBackPressed();
		}

	}
}
