/*
 * Sizes an image view to the loaded bitmap before showing it; of the four loading callbacks, only
 * completion does anything.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.melrivik.teacher.util.DisplayUtils;

class NoticeDetailImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final NoticeDetailActivity activity;
	
	NoticeDetailImageLoadListener(NoticeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Height comes from the bitmap's own width and height and the activity's imageWidth, so
		// the view keeps the image's proportions at that width.
		float height = DisplayUtils.getScaledHeight(loadedImage.getWidth(), loadedImage.getHeight(), activity.imageWidth);
		// The height is set before the bitmap so the view is laid out at the computed size rather
		// than its layout default.
		view.getLayoutParams().height = (int)height;
		((ImageView)view).setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
