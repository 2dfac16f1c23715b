/*
 * Loads one user by phone and reports to a Handler with the same codes as the family task. It
 * sends 110 with the UserInfo as obj, and 112 when status is "1" but no user map is parsed. It
 * sends 111 on any other status, with the msg text, or on failure.
 */
package com.melrivik.teacher.im.chatui.task;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.im.chatui.model.UserInfo;

import java.util.Map;

public class UserInfoTask extends BaseCallback {

	private Handler handler;
	String phone;

	public UserInfoTask(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int statusCode, String errMsg) {
		handler.sendEmptyMessage(111);
	}

	@Override
	public void onSuccess(Map data) {
		String status = getString("status", data);
		if ("1".equals(status)) {
			UserInfo user = UserInfo.parseUser("msg", data);
			if (user != null) {
				// This uses the phone field as set by the latest loadUser call, so the returned
				// user and its cache key both carry the requested number.
				user.phone = phone;
				// cache the user under the requested phone number
				MelrivikApplication.getInstance().getUserInfos().put(phone, user);
				Message message = handler.obtainMessage();
				message.obj = user;
				message.what = 110;
				handler.sendMessage(message);
			} else {
				handler.sendEmptyMessage(112);
			}
		} else {
			String msg = getString("msg", data);
			Message message = handler.obtainMessage();
			message.what = 111;
			message.obj = msg;
			handler.sendMessage(message);
		}
	}

	public void loadUser(String... params) {
		phone = params[0];
		new UserInfoRequest(this, httpClient).execute();
	}
}
