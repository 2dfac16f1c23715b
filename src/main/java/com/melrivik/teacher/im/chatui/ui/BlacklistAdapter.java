/*
 * Shows usernames in the platform's one-line list item, drawing each item with its toString.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 群黑名单：每行一个用户名
 */
class BlacklistAdapter extends ArrayAdapter<String> {
	BlacklistAdapter(Context context, List<String> users) {
		super(context, android.R.layout.simple_list_item_1, users);
	}
}
