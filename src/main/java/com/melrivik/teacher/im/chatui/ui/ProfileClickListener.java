/*
 * Starts a single chat with the shown member, using the phone as the chat username.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Intent;
import android.view.View;

/**
 * 点击名片：和这个成员单聊
 */
class ProfileClickListener implements View.OnClickListener {
	final MemberDetailActivity activity;

	ProfileClickListener(MemberDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userId", activity.member.phone));
	}
}
