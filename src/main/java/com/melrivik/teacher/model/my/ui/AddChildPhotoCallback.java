/*
 * Receives the path of a picked photo, previews it in the add-child avatar view and stores it in
 * avatarPath.
 */
package com.melrivik.teacher.model.my.ui;

import android.text.TextUtils;

import com.melrivik.teacher.model.growth.picker.PhotoCallback;
import com.melrivik.teacher.util.ImageCompressor;

class AddChildPhotoCallback implements PhotoCallback {
	final AddChildActivity activity;
	
	AddChildPhotoCallback(AddChildActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPhotoSelected(String path) {
		// An empty or null path leaves both the preview and avatarPath unchanged.
		if(!TextUtils.isEmpty(path)) {
			ImageCompressor.loadInto(activity.avatarImage, path);
			activity.avatarPath = path;
		}
	}
}
