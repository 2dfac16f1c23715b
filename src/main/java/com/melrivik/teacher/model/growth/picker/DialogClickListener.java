/*
 * Routes clicks from PhotoPicker's action sheet to its gallery method or its camera method.
 */
package com.melrivik.teacher.model.growth.picker;

import android.view.View;

import com.melrivik.teacher.R;

/**
 * Serves both buttons of PhotoPicker's sheet, told apart by the ids ActionSheetDialog gives them:
 * the first ("相册") opens the gallery (411), the second ("拍照") the camera (410). The sheet
 * closes itself after the click.
 */
class DialogClickListener implements View.OnClickListener {

	final PhotoPicker picker;

	DialogClickListener(PhotoPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_sheet_first:
			picker.pickFromGallery();
			break;
		case R.id.action_sheet_second:
			picker.takePhoto();
			break;
		// Any other view id is ignored, so attaching this listener to other views has no effect.
		default:
			break;
		}
	}
}
