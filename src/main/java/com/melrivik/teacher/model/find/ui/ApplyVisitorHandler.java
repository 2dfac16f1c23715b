/*
 * Handler bound to the looper of the thread that constructs it, which updates
 * ApplyVisitorActivity. Loading is hidden for every message, then what 110 shows the sent dialog
 * and what 111 toasts the String in obj when present.
 */
package com.melrivik.teacher.model.find.ui;

import android.os.Handler;
import android.os.Message;

class ApplyVisitorHandler extends Handler {

	final ApplyVisitorActivity activity;
	ApplyVisitorHandler(ApplyVisitorActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch (msg.what) {
		case 110:
			activity.showApplySentDialog();
			break;
		case 111:
			if(msg.obj != null)
			activity.showToast((String)msg.obj);
			break;
		default:
			break;
		}
	}

}
