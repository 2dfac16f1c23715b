/*
 * Carries the inputs for an addattendance request and turns its reply into handler messages.
 * setParams must run before execute, because AddAttendanceTask reads id, date and attendances from
 * this object when it builds its parameters.
 */
package com.melrivik.teacher.model.teacherbj.request;

import android.os.Handler;

import com.base.net.http.api.callback.BaseCallback;

import java.util.ArrayList;
import java.util.Map;

public class AddAttendanceCallback extends BaseCallback {
	String id;
	String date;
	ArrayList attendances;
	private Handler handler;
	
	public AddAttendanceCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int error_code, String message) {
		handler.sendEmptyMessage(131);
	}
	
	public void setParams(String id, String date, ArrayList attendances) {
		this.id = id;
		this.attendances = attendances;
		this.date = date;
	}

	/**
	 * A status of "1" sends empty message 130; any other status sends 131 with the server msg as
	 * obj.
	 */
	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			handler.sendEmptyMessage(130);
		} else {
			String msg = getString("msg", map);
			android.os.Message message = handler.obtainMessage();
			message.what = 131;
			message.obj = msg;
			handler.sendMessage(message);
		}
	}

	public void execute(String... params) {
		new AddAttendanceTask(this, httpClient).execute();
	}
}
