/*
 * Sends an apply request and reports the outcome to a Handler. The caller calls submitApply. The
 * values it stores are read back by ApplyRequest.getParams. Success posts 110; a failed call or a
 * non-"1" status posts 111.
 */
package com.melrivik.teacher.model.find.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;

import java.util.Map;

public class ApplyCallback extends BaseCallback {
	private Handler handler;
	
	String phone;
	String childName;
	String childAge;
	String schoolId;

	public ApplyCallback(Handler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onFailure(int errCode, String errMsg) {
		// A network failure sends 111 with no message text, unlike the status-error path below.
		handler.sendEmptyMessage(111);
	}

	@Override
	public void onSuccess(Map jsonData) {
		if ("1".equals(getString("status", jsonData))) {
			handler.sendEmptyMessage(110);
		} else {
			String msg = getString("msg", jsonData);
			Message message = handler.obtainMessage();
			message.what = 111;
			message.obj = msg;
			handler.sendMessage(message);
		}
	}
	
	/**
	 * Needs at least four values, in order: phone, child name, child age and school id. Fewer
	 * values throw ArrayIndexOutOfBoundsException.
	 */
	public void submitApply(String... params) {
		phone = params[0];
		childName = params[1];
		childAge = params[2];
		schoolId = params[3];
		new ApplyRequest(this, httpClient).execute();
	}
}
