/*
 * Resets the cache size label to "0.0K" when CacheClearThread reports code 1030, and hides the
 * loading indicator for every message.
 */
package com.melrivik.teacher.model.my.ui;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {
	
	final SettingActivity activity;
	
	SettingHandler(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch(msg.what) {
		case 1030:
			activity.cacheSizeView.setText("0.0K");
			break;
		}
	}
}
