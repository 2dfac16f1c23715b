/*
 * Routes clicks on the folder name, the done button and the dimmed background. The done button
 * returns selectedImages under "ImageDetailBeanHm" and finishes the activity. The background only
 * closes the panel when it is visible, while the folder name toggles it either way.
 */
package com.melrivik.teacher.model.multpic.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.R;

class ToolbarClickListener implements View.OnClickListener {
	final PhotosMainActivity activity;

	ToolbarClickListener(PhotosMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.folder_name:
			activity.togglePanel();
			break;
		case R.id.done_button:
			Intent data = new Intent();
			data.putExtra("ImageDetailBeanHm", activity.selectedImages);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			break;
		case R.id.background:
			if (activity.panelVisible) {
				activity.togglePanel();
			}
			break;
		}
	}
}
