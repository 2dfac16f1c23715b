/*
 * Handles the result of the family lookup for the conversation list. On success the family goes to
 * the application and becomes header rows; on failure any message is shown as a toast. The adapter
 * is attached in every case, and only after any headers have been added.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.MelrivikApplication;

import java.util.ArrayList;

/**
 * 家庭成员加载结果：成员加为列表头，然后显示会话
 */
class MessageHandler extends Handler {
	final ImMainAtivity activity;

	MessageHandler(ImMainAtivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 110:
				// A raw list, which is handed on as is to both the application and addHeaders.
				ArrayList family = (ArrayList) msg.obj;
				MelrivikApplication.getInstance().setUserInfos(family);
				activity.addHeaders(family);
				break;
			case 111:
				if (msg.obj != null) {
					activity.showToast((String) msg.obj);
				}
				break;
			default:
				break;
		}
		// The conversations are shown whatever the family lookup gave.
		activity.listView.setAdapter(activity.adapter);
	}
}
