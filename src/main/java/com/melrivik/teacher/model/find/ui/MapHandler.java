/*
 * Handler for MapActivity that hides the loading indicator on a message with what 2 and ignores
 * every other message.
 */
package com.melrivik.teacher.model.find.ui;

import android.os.Handler;
import android.os.Message;

class MapHandler extends Handler {
	
	final MapActivity activity;
	MapHandler(MapActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.hideLoading();
			break;
		default:
			break;
		}
	}
}
