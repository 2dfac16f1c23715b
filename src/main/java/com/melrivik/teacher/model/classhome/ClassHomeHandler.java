/*
 * Hides the activity's loading indicator for every message; for code 111 it also shows msg.obj as
 * a toast when obj is not null, and obj must then be a String.
 */
package com.melrivik.teacher.model.classhome;

import android.os.Handler;
import android.os.Message;

class ClassHomeHandler extends Handler {
	final ClassHomeFragment owner;

	ClassHomeHandler(ClassHomeFragment owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {

		owner.activity.hideLoading();

		switch (msg.what) {

		case 111:
			if (msg.obj != null)
				owner.activity.showToast((String) msg.obj);
			break;

		}

	}
}
