/*
 * Listens for the SDK's new-message broadcast on behalf of an open ChatActivity and redraws it
 * when the message belongs to the conversation on screen; messages for other conversations are
 * ignored.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * 新消息属于这个会话时刷新聊天列表
 */
class ChatMessageReceiver extends BroadcastReceiver {
	final ChatActivity activity;

	ChatMessageReceiver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
		// Group messages are keyed by their recipient, the group id, and single messages by their
		// sender, which matches toChatUsername; for example, a message to group "g1" from "u2"
		// gives "g1".
		String conversationId = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
		if (conversationId.equals(activity.getConversationId())) {
			activity.refresh();
		}
	}
}
