/*
 * Fetches one attendance calendar and posts it to the handler. execute expects three params in the
 * order id, classId, date and stores them for AttendanceListTask to read; fewer than three throws
 * ArrayIndexOutOfBoundsException.
 */
package com.melrivik.teacher.model.teacherbj.request;

import android.os.Handler;

import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;
import com.melrivik.teacher.model.teacherbj.entity.AttendanceCalendar;

public class AttendanceListCallback extends BaseCallback {
	String id;
	String classId;
	String date;
	private Handler handler;
	
	public AttendanceListCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int error_code, String message) {
		handler.sendEmptyMessage(111);
	}

	/**
	 * Status "1" with a "msg" map sends 110 with the AttendanceCalendar. No map there, or any
	 * other status, sends 111, and in the second case msg is the obj.
	 */
	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			AttendanceCalendar calendar = AttendanceCalendar.parse("msg", map);
			if(calendar!=null){
				android.os.Message message = handler.obtainMessage();
				message.obj = calendar;
				message.what = 110;
				handler.sendMessage(message);
			}else{
				handler.sendEmptyMessage(111);
			}
		} else {
			String msg = getString("msg", map);
			android.os.Message message = handler.obtainMessage();
			message.what = 111;
			message.obj = msg;
			handler.sendMessage(message);
		}
	}

	public void execute(String... params) {
		id = params[0];
		classId = params[1];
		date = params[2];
		new AttendanceListTask(this, httpClient).execute();
	}
}
