/*
 * Receives code-request and password-reset results for ResetPwdParentActivity. It always hides
 * loading, then starts the resend countdown on 110 and shows the success toast on 115. On 111 or
 * 116 it toasts the message in obj.
 */
package com.melrivik.teacher.model.logon.ui;

import android.os.Handler;
import android.os.Message;

class ResetPwdHandler extends Handler {
	final ResetPwdParentActivity activity;

	ResetPwdHandler(ResetPwdParentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch (msg.what) {
		case 110:
			activity.sendCodeButton.startCountdown();
			break;
		case 111:
			if (msg.obj != null)
				activity.showToast((String) msg.obj);
			break;
		case 115:
			activity.showToast("重置密码成功");
			break;
		case 116:
			if (msg.obj != null)
				activity.showToast((String) msg.obj);
			break;
		default:
			break;
		}
	}
}
