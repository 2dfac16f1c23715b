/*
 * Handles the delete reply on the main thread: 110 shows success, returns RESULT_OK and closes the
 * screen, and 111 shows the error message.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class NoticeDetailHandler extends Handler {

	final NoticeDetailActivity activity;
	
	NoticeDetailHandler(NoticeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();

		switch (msg.what) {
		case 110:
			activity.showToast("删除成功");
			// RESULT_OK lets a caller that started this screen for a result know the article is
			// gone.
			activity.setResult(Activity.RESULT_OK);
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
