/*
 * Sends the ids of selected users and reports the result to the handler. On status "1" it returns
 * the same items list under 120, so the receiver knows which users were handled. Otherwise it
 * sends 121, carrying the server's msg text or nothing on a transport failure.
 */
package com.melrivik.teacher.model.schoolmanager.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;

import java.util.ArrayList;
import java.util.Map;

public class AuthUserCallback extends BaseCallback {
	private Handler handler;

	public AuthUserCallback(Handler handler) {
		this.handler = handler;
	}
	
	/**
	 * Must be set before authorizeUsers, since AuthUserTask reads it to build the ids parameter.
	 */
	ArrayList items;
	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public void onFailure(int statusCode, String errorMsg) {
		handler.sendEmptyMessage(121);
	}

	@Override
	public void onSuccess(Map map) {
		String status = getValue("status", map);
		if ("1".equals(status)) {
			Message message = handler.obtainMessage();
			message.obj = items;
			message.what = 120;
			handler.sendMessage(message);
		} else {
			String msg = getValue("msg", map);
			Message message = handler.obtainMessage();
			message.what = 121;
			message.obj =  msg;
			handler.sendMessage(message);
		}
	}

	/**
	 * The varargs are ignored; the request is built entirely from items.
	 */
	public void authorizeUsers(String... params) {
		new AuthUserTask(this, httpClient).execute();
	}

}
