/*
 * Sends whatever is in the input box; ChatActivity.sendText skips empty text.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.view.View;

class SendClickListener implements View.OnClickListener {
	final ChatActivity activity;

	SendClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendText(activity.messageInput.getText().toString());
	}
}
