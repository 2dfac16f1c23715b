/*
 * Receives the result of the user lookup that ChatActivity starts and, on success, sets the chat
 * title to the peer's real name.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.im.chatui.model.UserInfo;

/**
 * Titles the chat with the peer's name once UserInfoTask has loaded it.
 */
class ChatTitleHandler extends Handler {
	final ChatActivity activity;

	ChatTitleHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other code, including a failure, is ignored, so the title stays the username set in
		// initListeners.
		if (msg.what == 110) {
			activity.setActionBarTitle(((UserInfo) msg.obj).realName);
		}
	}
}
