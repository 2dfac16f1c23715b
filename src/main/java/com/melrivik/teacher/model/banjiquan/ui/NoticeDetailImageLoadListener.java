package com.melrivik.teacher.model.banjiquan.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.melrivik.teacher.util.DisplayUtils;

/**
 * Only the completed-load callback does any work. The other three callbacks are left empty.
 */
class NoticeDetailImageLoadListener implements com.c.a.b.a.d_2 {

	final NoticeDetailActivity activity;
	
	NoticeDetailImageLoadListener(NoticeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(String imageUri, View view) {

	}

	@Override
	public void a(String imageUri, View view, com.c.a.b.a.a_2 failReason) {

	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// Sizes the view height from the bitmap's aspect ratio at activity.imageWidth before the
		// bitmap is assigned.
		float ratio = DisplayUtils.getScaledHeight(loadedImage.getWidth(), loadedImage.getHeight(), activity.imageWidth);
		view.getLayoutParams().height = (int)ratio;
		((ImageView)view).setImageBitmap(loadedImage);
	}

	@Override
	public void b(String imageUri, View view) {

	}

}
