/*
 * Fetches one child's monthly attendance. load stores the child id and starts an AttendanceTask,
 * which reads the id back, and onSuccess or onFailure posts the outcome to the Handler.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;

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
		handler.obtainMessage(111, message).sendToTarget();
	}

	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			// getValue passes the "msg" value through unparsed, so the receiving handler must read
			// month and data from it itself.
			handler.obtainMessage(110, getValue("msg", map)).sendToTarget();
		} else {
			handler.obtainMessage(111, getString("msg", map)).sendToTarget();
		}
	}

	public void load(String childId) {
		this.childId = childId;
		new AttendanceTask(this, httpClient).execute();
	}
}
