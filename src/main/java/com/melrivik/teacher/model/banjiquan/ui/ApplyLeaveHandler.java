/*
 * Handles the leave-submission reply on the main thread: loading is hidden first, then 110 shows
 * success and closes the screen, and 111 shows the returned message.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.os.Handler;
import android.os.Message;

class ApplyLeaveHandler extends Handler {

	final ApplyLeaveActivity activity;
	
	ApplyLeaveHandler(ApplyLeaveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();

		switch (msg.what) {
		case 110:
			activity.showToast("提交成功!");
			activity.finish();
			break;
		case 111:
			if(msg.obj!=null) {
				activity.showToast((String)msg.obj);
			}
			break;
		}
	}
	
}
