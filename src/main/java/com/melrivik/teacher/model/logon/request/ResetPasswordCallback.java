/*
 * Submits a password reset or change and signals the Handler: 115 on success, 116 on rejection or
 * transport failure, with the server message as obj only when the server answered.
 */
package com.melrivik.teacher.model.logon.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;

import java.util.Map;

public class ResetPasswordCallback extends BaseCallback {

	private Handler handler;

	String phone;

	String password;

	String randCode;

	String oldPassword;

	public ResetPasswordCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int code, String msg) {
		handler.sendEmptyMessage(116);
	}

	@Override
	public void onSuccess(Map map) {
		// Only status "1" is success; the success message carries no obj.
		if ("1".equals(getString("status", map))) {
			Message handlermsg = handler.obtainMessage();
			handlermsg.what = 115;
			handler.sendMessage(handlermsg);
		} else {
			String msg = getString("msg", map);
			Message handlermsg = handler.obtainMessage();
			handlermsg.what = 116;
			handlermsg.obj = msg;
			handler.sendMessage(handlermsg);
		}
	}

	/**
	 * phone and password are required, while the code and old password are optional positions. For
	 * example, resetPassword(phone, pw, code) leaves oldPassword null, and resetPassword(phone,
	 * pw) leaves both null.
	 */
	public void resetPassword(String... params) {
		this.phone = params[0];
		this.password = params[1];
		this.randCode = params.length > 2 ? params[2] : null;
		this.oldPassword = params.length > 3 ? params[3] : null;
		
		new ResetPasswordTask(this, httpClient).execute();
	}
}
