/*
 * Multiplies the view's current scale by each step's factor, clamped to 1–3. The pivot moves to
 * the fingers' focus, and X and Y get the same value.
 */
package com.melrivik.teacher.view.photoview;

import android.view.ScaleGestureDetector;

class PhotoScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final PhotoView view;

	PhotoScaleListener(PhotoView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Example: at 2.8 with factor 1.2 the product 3.36 is clamped to 3.
		float scale = Math.max(1f, Math.min(3f, view.getScaleX() * detector.getScaleFactor()));
		view.setPivotX(detector.getFocusX());
		view.setPivotY(detector.getFocusY());
		view.setScaleX(scale);
		view.setScaleY(scale);
		return true;
	}
}
