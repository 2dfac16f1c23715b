/*
 * Opens the member list of the group being chatted in, passing toChatUsername, which holds the
 * group id in a group chat.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Intent;
import android.view.View;

/**
 * 群聊的"成员"按钮：打开群成员列表
 */
class GroupMembersClickListener implements View.OnClickListener {
	final ChatActivity activity;

	GroupMembersClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, GroupListActivity.class).putExtra("groupId", activity.toChatUsername));
	}
}
