/*
 * Turns a handler message into a system notification. The message code picks the sender name, and
 * the intent and text given at construction go unchanged to the activity's showSystemNotification.
 */
package com.melrivik.teacher.model;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.MelrivikApplication;

class NameResultHandler extends Handler {
	final BaseFragmentActivity activity;
	private final String key;
	private final Intent intent;
	private final String text;

	NameResultHandler(BaseFragmentActivity activity, String key,
			Intent intent, String text) {
		this.activity = activity;
		this.key = key;
		this.intent = intent;
		this.text = text;
	}

	public void handleMessage(Message msg) {

		String name = "";

		switch (msg.what) {
		case 111:
			name = "小书包";

			break;
		case 110:

			// With no stored user info for key, 110 falls back to the same fixed name as 111.
			if (MelrivikApplication.getInstance().getUserInfo(key) == null) {
				name = "小书包";
			} else {
				name = MelrivikApplication.getInstance().getUserInfo(key).realName;
			}
			break;

		}

		// Runs for every message code, so codes other than 111 and 110 reach this call with an
		// empty name.
		activity.showSystemNotification(intent,name, text);
	}
}
