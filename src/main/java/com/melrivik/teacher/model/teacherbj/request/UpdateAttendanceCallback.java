/*
 * Works like AddAttendanceCallback but for updateattendance. setParams stores id, date and
 * attendances for UpdateAttendanceTask to read, so it must run before execute.
 */
package com.melrivik.teacher.model.teacherbj.request;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;

public class UpdateAttendanceCallback extends BaseCallback {
	String id;
	String date;
	ArrayList attendances;
	private Handler handler;
	
	public UpdateAttendanceCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int error_code, String message) {
		handler.sendEmptyMessage(136);
	}
	
	public void setParams(String id, String date, ArrayList attendances) {
		this.id = id;
		this.attendances = attendances;
		this.date = date;
	}

	/**
	 * Status "1" sends empty message 135; any other status sends 136 with msg as obj, and a
	 * transport failure sends an empty 136.
	 */
	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			handler.sendEmptyMessage(135);
		} else {
			String msg = getString("msg", map);
			android.os.Message message = handler.obtainMessage();
			message.what = 136;
			message.obj = msg;
			handler.sendMessage(message);
		}
	}

	public void execute(String... params) {
		new UpdateAttendanceTask(this, httpClient).execute();
	}
}
