/*
 * Deletes a growth record and reports through a Handler. submit takes the id plus a payload kept
 * only on the client. Success sends message 125 with that payload; any other status or a failure
 * sends 126. These codes are the same as AddLikeCallback's, so a shared handler cannot tell the
 * two apart by what alone.
 */
package com.melrivik.teacher.model.growth.api;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;

import java.util.Map;

public class DelGrowupCallback extends BaseCallback {
	private Handler handler;
	String growthId;
	private String payload;

	public DelGrowupCallback(Handler h) {
		handler = h;
	}

	@Override
	public void onSuccess(Map msgInfo) {
		String status = getValue("status", msgInfo);
		if("1".equals(status)) {
			Message m = handler.obtainMessage();
			m.obj = payload;
			m.what = 125;
			handler.sendMessage(m);
		}else {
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
	 *
	 * @param s
	 * s[0]: id
	 * s[1]: payload
	 */
	public void submit(String... s) {
		// Needs two values; fewer throws ArrayIndexOutOfBoundsException before any request is
		// made.
		growthId = s[0];
		payload = s[1];
		new DelGrowupRequest(this, httpClient).execute();
	}
}
