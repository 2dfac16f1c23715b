package com.melrivik.teacher.model.my.ui;

import android.view.View;

import com.melrivik.teacher.R;

class HeadPicClickListener implements View.OnClickListener {

	final SetHeadPicActivity activity;
	
	HeadPicClickListener(SetHeadPicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The picker's result reaches HeadPicPhotoCallback, which was passed to UncroppedPhotoPicker.
		switch(v.getId()) {
		case R.id.album_btn://选一张作为头像
			activity.photoPicker.pickPhoto();
			break;
		case R.id.camera_btn://拍一张作为头像
			activity.photoPicker.takePhoto();
			break;
		}
	}
}
