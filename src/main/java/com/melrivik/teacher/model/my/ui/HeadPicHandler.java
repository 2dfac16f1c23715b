/*
 * Handles avatar upload messages for SetHeadPicActivity, hiding the loading indicator before
 * acting on any code.
 */
package com.melrivik.teacher.model.my.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class HeadPicHandler extends Handler {
	final SetHeadPicActivity activity;
	
	HeadPicHandler(SetHeadPicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch(msg.what) {
		case 110:
			activity.showToast("发布成功");
			activity.setResult(Activity.RESULT_OK);
			break;
		case 111:
			if(msg.obj != null) {
				activity.showToast((String) msg.obj);
			}
			break;
			
		// Code 120 carries the upload result JSON, which applyPhotoInfo stores in the session and
		// draws. A null result shows nothing. Code 110 sets RESULT_OK without finishing, 111 shows
		// the attached message, and 121 reports an upload failure.
		case 120:
			if(msg.obj != null) {
				activity.showToast("上传头像成功");
				activity.applyPhotoInfo((String) msg.obj);
			}
			break;
		case 121:
			activity.showToast("上传图片失败");
			break;
		}
	}
}
