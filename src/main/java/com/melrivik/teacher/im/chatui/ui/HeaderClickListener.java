/*
 * Starts a single chat with the family member stored as the clicked view's tag, using the member's
 * phone as the chat username.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.im.chatui.model.UserInfo;

/**
 * 点击家庭成员：和他单聊
 */
class HeaderClickListener implements View.OnClickListener {
	final ImMainAtivity activity;

	HeaderClickListener(ImMainAtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserInfo userInfo = (UserInfo) v.getTag();
		activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userId", userInfo.phone));
	}
}
