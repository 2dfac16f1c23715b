/*
 * Sends a like for a growth record and reports back through a Handler. submit stores the id and
 * uid for AddLikeRequest, plus a payload that never goes to the server. On status "1" the payload
 * is handed back unchanged as the obj of message 125.
 */
package com.melrivik.teacher.model.growth.api;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;

import java.util.Map;

public class AddLikeCallback extends BaseCallback {
	private Handler handler;
	String growthId;
	String uid;
	private String payload;

	public AddLikeCallback(Handler h) {
		handler = h;
	}

	@Override
	public void onSuccess(Map msgInfo) {
		String status = getValue("status", msgInfo);
		if ("1".equals(status)) {
			Message mm = handler.obtainMessage();
			mm.obj = payload;
			mm.what = 125;
			handler.sendMessage(mm);
		} else {
			String msg = getValue("msg", msgInfo);
			Message m = handler.obtainMessage();
			m.what = 126;
			m.obj = msg;
			handler.sendMessage(m);
		}
	}

	@Override
	public void onFailure(int code, String error) {
		handler.sendEmptyMessage(126);
	}

	/**
	 * @param s string[0] id
	 *          string[1] uid
	 *          string[2] payload
	 */
	public void submit(String... s) {
		growthId = s[0];
		uid = s[1];
		payload = s[2];
		new AddLikeRequest(this, httpClient).execute();
	}
}
