/*
 * Tapping a row in the folder list loads that folder's images into the grid and then calls
 * togglePanel to slide the folder panel.
 */
package com.melrivik.teacher.model.multpic.ui;

import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final PhotosMainActivity activity;

	FolderItemClickListener(PhotosMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.loadFolder(position);
		activity.togglePanel();
	}
}
