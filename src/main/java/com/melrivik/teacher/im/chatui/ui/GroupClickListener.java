/*
 * Opens a group chat for the EMGroup stored as the clicked view's tag, which must have been set
 * when the view was bound.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMGroup;

/**
 * 点击群组：打开群聊
 */
class GroupClickListener implements View.OnClickListener {
	final ImMainAtivity activity;

	GroupClickListener(ImMainAtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EMGroup group = (EMGroup) v.getTag();
		activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("chatType", 2)
				.putExtra("groupId", group.getGroupId()));
	}
}
