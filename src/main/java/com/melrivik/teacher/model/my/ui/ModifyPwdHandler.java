/*
 * Handles the change-password result. Code 115 updates the saved password and shows a dialog whose
 * button closes the screen; 116 shows the attached message. The loading indicator is hidden first
 * in every case.
 */
package com.melrivik.teacher.model.my.ui;

import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.MelrivikApplication;

class ModifyPwdHandler extends Handler {
	final ModifyPwdActivity activity;
	
	ModifyPwdHandler(ModifyPwdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch(msg.what) {
		case 115:
			// Kept only when the user chose to remember the password at login.
			if (MelrivikApplication.getInstance().getBooleanPref("check_box_rem_pwd", true)) {
				// Saves whatever is still in newPwdEdit, so that field must not be cleared before
				// this message arrives.
				MelrivikApplication.getInstance().putStringPref("user_pwd", activity.newPwdEdit.getText().toString());
			}
			activity.showMessageDialog("修改密码成功", new ModifyPwdDoneClickListener(this));
			break;
		case 116:
			if(msg.obj != null) {
				activity.showToast((String) msg.obj);
			}
			break;
		}
	}
}
