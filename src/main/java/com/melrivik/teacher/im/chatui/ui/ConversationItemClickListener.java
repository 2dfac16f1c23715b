/*
 * Opens a chat from a row of the conversation list, putting the same extras that ChatActivity
 * reads, "chatType" 2 with "groupId" for groups and "userId" otherwise.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMConversation;

/**
 * 点击会话：打开群聊或单聊
 */
class ConversationItemClickListener implements AdapterView.OnItemClickListener {
	final ImMainAtivity activity;

	ConversationItemClickListener(ImMainAtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows handle their own clicks.
		if (position < activity.headerCount) {
			return;
		}
		// List positions count the header rows, so they are subtracted; with 2 headers, position 3
		// is conversation 1.
		EMConversation conversation = activity.adapter.getItem(position - activity.headerCount);
		Intent intent = new Intent(activity, ChatActivity.class);
		if (conversation.isGroup()) {
			intent.putExtra("chatType", 2);
			intent.putExtra("groupId", conversation.getUserName());
		} else {
			intent.putExtra("userId", conversation.getUserName());
		}
		activity.startActivity(intent);
	}
}
