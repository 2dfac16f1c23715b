/*
 * Image-loader callback for gallery cells: when a bitmap arrives it sets the target view's height
 * from the bitmap's proportions and the screen width, then shows the bitmap. The start, failure
 * and cancel callbacks are empty, so on those events the view is left as it was.
 */
package com.melrivik.teacher.model.find.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.util.DisplayUtils;

final class GalleryImageLoadListener implements ImageLoadingListener{

	final ImageGalleryAdapter adapter;
	
	GalleryImageLoadListener(ImageGalleryAdapter adapter){
		this.adapter = adapter;
	}

	// scales the image view's height to the screen width, keeping the bitmap's aspect ratio
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// The float result is truncated by the int cast below, so 810.9 becomes 810.
		float scaledHeight = DisplayUtils.getScaledHeight(bitmap.getWidth(), bitmap.getHeight(), MelrivikApplication.getInstance().screenWidth);
		view.getLayoutParams().height = (int)scaledHeight;
		((ImageView)view).setImageBitmap(bitmap);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	
	}

}
