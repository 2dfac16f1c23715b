/*
 * Requests the bind-request list for one class and reports it to the handler. execute stores
 * params[0] as classId, which ApplyListTask sends as class_id.
 */
package com.melrivik.teacher.model.teacherbj.request;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;
import com.melrivik.teacher.model.teacherbj.entity.ChildInfo;

public class ApplyListCallback extends BaseCallback {
	String classId;
	private Handler handler;
	
	public ApplyListCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int error_code, String message) {
		handler.sendEmptyMessage(111);
	}

	/**
	 * Status "1" with a parsed list sends 110 with the ChildInfo list as obj. An empty or missing
	 * list sends an empty 111, and any other status sends 111 carrying msg.
	 */
	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			ArrayList list = ChildInfo.parseList("msg", map);
			if (list != null) {
				android.os.Message message = handler.obtainMessage();
				message.obj = list;
				message.what = 110;
				handler.sendMessage(message);
			} else {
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
		classId = params[0];
		new ApplyListTask(this, httpClient).execute();
	}
}
