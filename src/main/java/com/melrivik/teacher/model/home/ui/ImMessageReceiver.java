/*
 * Handles new-message broadcasts by looking the message up by id in EMChatManager. It leaves the
 * broadcast alone when ChatActivity is already showing that message's conversation. Otherwise it
 * aborts the ordered broadcast and hands the message to MainActivity to notify the user.
 */
package com.melrivik.teacher.model.home.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.melrivik.teacher.im.chatui.ui.ChatActivity;

class ImMessageReceiver extends BroadcastReceiver {

	final MainActivity activity;

	ImMessageReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String from = intent.getStringExtra("from");
		String msgId = intent.getStringExtra("msgid");
		EMMessage message = EMChatManager.getInstance().getMessage(msgId);

		// Group messages are matched by recipient, the group, and one-to-one messages by sender. A
		// match means the open chat screen already shows the message, so the receiver returns and
		// the broadcast continues.
		if (ChatActivity.activeInstance != null
				&& (message.getChatType() == ChatType.GroupChat ? message
						.getTo().equals(ChatActivity.activeInstance.getConversationId()) : from
						.equals(ChatActivity.activeInstance.getConversationId()))) {
			return;
		}

		// 消息不是发给当前会话
		abortBroadcast();
		activity.notifyNewMessage(message);
	}
}
