/*
 * Delivers login results to LogonActivity. It always hides the loading indicator first. On 110 it
 * enters the main screen, unless the session's roleType is -1, in which case it shows an
 * unsupported-role toast. On 111 it toasts the message carried in obj.
 */
package com.melrivik.teacher.model.logon.ui;

import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.MelrivikApplication;

class LogonHandler extends Handler {
	final LogonActivity activity;

	LogonHandler(LogonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch (msg.what) {
		case 110:
			if (MelrivikApplication.getInstance().session.roleType == -1) {
				activity.showToast("该用户角色暂不支持，请下载最新客户端");
			} else {
				activity.enterMain();
			}
			break;
		case 111:
			if (msg.obj != null)
				activity.showToast((String) msg.obj);
			break;
		default:
			break;
		}
	}
}
