package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;

/**
 * A child's attendance of the current month. Posts 110 with the "msg" map ("month" and the
 * "data" list of records), or 111 with the server message or the failure text.
 */
public class AttendanceRequest extends BaseCallback {
	String childId;
	private Handler handler;

	public AttendanceRequest(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int code, String message) {
		Message m = handler.obtainMessage();
		m.what = 111;
		m.obj = message;
		handler.sendMessage(m);
	}

	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			Message m = handler.obtainMessage();
			m.what = 110;
			m.obj = getValue("msg", map);
			handler.sendMessage(m);
		} else {
			Message m = handler.obtainMessage();
			m.what = 111;
			m.obj = getString("msg", map);
			handler.sendMessage(m);
		}
	}

	public void load(String childId) {
		this.childId = childId;
		new AttendanceTask(this, httpClient).execute();
	}
}
