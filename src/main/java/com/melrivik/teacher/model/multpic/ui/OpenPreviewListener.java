/*
 * Opens BigPicActivity for the image at a fixed grid position. The ImageItem is passed as a
 * Serializable extra under "ImageDetailBean", which is the key BigPicActivity reads back.
 */
package com.melrivik.teacher.model.multpic.ui;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 * 打开大图查看
 * 
 */
class OpenPreviewListener implements View.OnClickListener {
	private final int position;
	final ImageGridAdapter adapter;

	OpenPreviewListener(ImageGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity
				.startActivity(new Intent(adapter.activity, BigPicActivity.class).putExtra("ImageDetailBean", (Serializable) adapter.images.get(position)));
	}
}
