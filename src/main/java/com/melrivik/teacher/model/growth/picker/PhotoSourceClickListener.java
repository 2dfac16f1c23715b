/*
 * Routes clicks from UncroppedPhotoPicker's action sheet, asking the optional AlbumOpener before
 * falling back to the picker's own album intent.
 */
package com.melrivik.teacher.model.growth.picker;

import android.view.View;

import com.melrivik.teacher.R;

/**
 * Serves both buttons of UncroppedPhotoPicker's sheet, told apart by the ids ActionSheetDialog gives them.
 * "相册" first asks the album opener, which opens the multi-photo screen itself and returns true;
 * without one (or when it returns false) the album opens (2011). "拍照" opens the camera (2010).
 * The sheet closes itself after the click.
 */
class PhotoSourceClickListener implements View.OnClickListener {

	final UncroppedPhotoPicker picker;

	PhotoSourceClickListener(UncroppedPhotoPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_sheet_first:
			// The null check must come first: openAlbum runs only when an opener is set, and break
			// skips pickPhoto only when it returns true.
			if (picker.albumOpener != null && picker.albumOpener.openAlbum()) {
				break;
			}
			picker.pickPhoto();
			break;
		case R.id.action_sheet_second:
			picker.takePhoto();
			break;
		default:
			break;
		}
	}
}
