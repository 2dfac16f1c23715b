/*
 * Zoom uses the view's own scaleX, scaleY and pivot properties rather than an image matrix, driven
 * by a ScaleGestureDetector fed from onTouchEvent. The drawable itself is only fit-centred.
 */
package com.melrivik.teacher.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The image view of the photo pagers: the whole picture, centred and scaled to fit. Two fingers
 * zoom it between 1x and 3x about the point between them.
 */
public class PhotoView extends ImageView {

	private final ScaleGestureDetector scaleDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		scaleDetector = new ScaleGestureDetector(context, new PhotoScaleListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each event goes to the detector first, then to ImageView for normal click handling.
		scaleDetector.onTouchEvent(event);
		super.onTouchEvent(event);
		// Takes the whole gesture, so the second finger of a pinch comes here too.
		return true;
	}
}
