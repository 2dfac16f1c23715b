/*
 * Requests a verification code for a phone number and reports the outcome to a Handler. Success
 * sends code 110 with the server message; a rejection or a transport failure sends 111.
 */
package com.melrivik.teacher.model.logon.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;

import java.util.Map;

public class GetRandCodeCallback extends BaseCallback {

	private Handler handler;

	String phone;

	public GetRandCodeCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int code, String msg) {
		// Transport failures send 111 with no obj, so the handler cannot count on having message
		// text.
		handler.sendEmptyMessage(111);
	}

	@Override
	public void onSuccess(Map map) {
		// Only status "1" counts as success; any other value, or none, takes the failure path and
		// carries the server's msg.
		if ("1".equals(getString("status", map))) {
			String msg = getString("msg", map);
			Message handlermsg = handler.obtainMessage();
			handlermsg.what = 110;
			handlermsg.obj = msg;
			handler.sendMessage(handlermsg);
		} else {
			String msg = getString("msg", map);
			Message handlermsg = handler.obtainMessage();
			handlermsg.what = 111;
			handlermsg.obj = msg;
			handler.sendMessage(handlermsg);
		}
	}

	/**
	 * params[0] must be the phone. It is stored before the task starts because GetRandCodeTask
	 * reads it from this callback when it builds its parameters.
	 */
	public void requestRandCode(String... params) {
		this.phone = params[0];

		new GetRandCodeTask(this, httpClient).execute();
	}
}
