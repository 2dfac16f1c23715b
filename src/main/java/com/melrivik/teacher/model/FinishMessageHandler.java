/*
 * Finishes the activity when a handler message with code 19238902 arrives, and passes every other
 * code to the base Handler.
 */
package com.melrivik.teacher.model;

import android.os.Handler;
import android.os.Message;

class FinishMessageHandler extends Handler {
	final BaseFragmentActivity activity;

	FinishMessageHandler(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 19238902:
			activity.finish();
			break;
		default:
			super.handleMessage(msg);

		}

	}
}
