/*
 * Submits a leave application. submit only stores the form fields, execute then builds a LeaveTask
 * that reads them, and the callbacks post 110 or 111 to the Handler.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;

import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;

/**
 * A parent's leave application for the current child. Posts 110 on success, or 111 with the
 * server message or the failure text.
 */
public class LeaveRequest extends BaseCallback {
	String uid;
	String childId;
	String classId;
	String startTime;
	String endTime;
	String note;
	String causation;
	String type;
	private Handler handler;

	public LeaveRequest(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int code, String message) {
		handler.obtainMessage(111, message).sendToTarget();
	}

	@Override
	public void onSuccess(Map map) {
		// A status other than "1" forwards the server's msg as the 111 object; transport failures
		// send the failure text instead.
		if ("1".equals(getString("status", map))) {
			handler.sendEmptyMessage(110);
		} else {
			handler.obtainMessage(111, getString("msg", map)).sendToTarget();
		}
	}

	/**
	 * Stores the form; execute() sends it. causation is the reason code ("1" cold, "2" fever,
	 * "3" other), type the kind of leave ("1" sick, "2" personal).
	 */
	public void submit(String uid, String childId, String classId, String startTime, String endTime, String note, String causation, String type) {
		this.uid = uid;
		this.childId = childId;
		this.classId = classId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.note = note;
		this.causation = causation;
		this.type = type;
	}

	/**
	 * execute must follow submit. Calling it first sends null values for the required keys, which
	 * LeaveTask adds unconditionally.
	 */
	public void execute() {
		new LeaveTask(this, httpClient).execute();
	}
}
