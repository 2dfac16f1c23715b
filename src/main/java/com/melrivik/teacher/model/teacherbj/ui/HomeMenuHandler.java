/*
 * Hides loading for any message and shows the text of what 111 as a toast; every other what is
 * ignored.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.os.Handler;
import android.os.Message;

class HomeMenuHandler extends Handler {

	final HomeMenuFragment fragment;
	
	HomeMenuHandler(HomeMenuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		fragment.activity.hideLoading();
		switch (msg.what) {

		case 111:
			if (msg.obj != null) {
				fragment.activity.showToast((String) msg.obj);
			}
			break;
		}
	}
}
