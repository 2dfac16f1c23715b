/*
 * Handles result messages for the add-child screen, hiding the loading indicator before acting on
 * any code.
 */
package com.melrivik.teacher.model.my.ui;

import android.os.Handler;
import android.os.Message;

class AddChildHandler extends Handler {

	final AddChildActivity activity;
	
	AddChildHandler(AddChildActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		// Code 120 hands its string result to submitAddChild, so the child is submitted only after
		// that step. Code 110 toasts success and closes the screen, 111 shows the attached
		// message, and 121 reports an image upload failure.
		switch(msg.what) {
		case 110:
			activity.showToast("添加宝贝成功！");
			activity.finish();
			break;
		case 111:
			if(msg.obj != null) {
				activity.showToast((String) msg.obj);
			}
			break;
		case 120:
			if(msg.obj != null) {
				activity.submitAddChild((String) msg.obj);
			}
			break;
		case 121:
			activity.showToast("上传图片失败");
			break;
		}
	}
}
