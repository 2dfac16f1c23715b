/*
 * Uploads a picked avatar photo by wrapping its path in a one-element file list for an
 * ImageUploader. The uploader reports back through SetHeadPicActivity's handler, and loading is
 * shown until HeadPicHandler hides it.
 */
package com.melrivik.teacher.model.my.ui;

import android.text.TextUtils;

import com.melrivik.teacher.model.growth.picker.PhotoCallback;
import com.melrivik.teacher.model.growth.api.ImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class HeadPicPhotoCallback implements PhotoCallback {
	final SetHeadPicActivity activity;
	
	HeadPicPhotoCallback(SetHeadPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoSelected(String path) {
		// An empty path starts no upload and shows no loading.
		if(!TextUtils.isEmpty(path)) {
			List<File> photos = new ArrayList<File>();
			photos.add(new File(path));
			ImageUploader uploader = new ImageUploader(activity.handler, 10);
			uploader.upload(photos);
			activity.showLoading();
		}
	}
}
