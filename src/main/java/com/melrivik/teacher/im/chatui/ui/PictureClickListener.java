/*
 * Opens the picture grid with request code 4, the code ChatActivity.onActivityResult treats as an
 * image to send.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Intent;
import android.view.View;

class PictureClickListener implements View.OnClickListener {
	final ChatActivity activity;

	PictureClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), 4);
	}
}
