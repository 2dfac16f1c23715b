/*
 * Redraws the conversation list on every new-message broadcast, whichever conversation it belongs
 * to.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到新消息时刷新会话列表
 */
class MessageReceiver extends BroadcastReceiver {
	final ImMainAtivity activity;

	MessageReceiver(ImMainAtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshConversations();
	}
}
