/*
 * Receives the code-request and registration results for RegisterParentAccountActivity, always
 * hiding its loading indicator first. Code 110 starts the resend countdown. Codes 111 and 116
 * toast the message in obj. Code 115 means registration finished.
 */
package com.melrivik.teacher.model.logon.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;

class RegisterHandler extends Handler {
	final RegisterParentAccountActivity activity;

	RegisterHandler(RegisterParentAccountActivity activity) {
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
			if (msg.obj != null) {
				// Here obj is a map of response fields. The family dialog is offered only when
				// both id and child_id are present and non-empty; otherwise nothing is shown.
				Map map = (Map) msg.obj;
				String submitId = "";
				if (map.containsKey("id")) {
					submitId = ((com.base.net.http.api.data.ResponseData) map.get("id")).asText();
				}
				String childId = "";
				if (map.containsKey("child_id")) {
					childId = ((com.base.net.http.api.data.ResponseData) map.get("child_id")).asText();
				}
				if (!TextUtils.isEmpty(submitId) && !TextUtils.isEmpty(childId)) {
					activity.showCreateFamilyDialog(submitId, childId);
				}
			} else {
				activity.showToast("注册成功，请返回登录页登录");
			}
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
