/*
 * Returns true for every touch event, so the view it is attached to consumes all touches and they
 * are not handled any further.
 */
package com.melrivik.teacher.model;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener {
	final BaseFragmentActivity activity;

	TouchConsumer(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
