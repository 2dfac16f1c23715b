/*
 * Sends the applyIds of the given items for deletion. On status "1" it returns those same items
 * under 120, and ApplyHandler then drops them from the adapter's list. Otherwise it sends 121,
 * carrying the server's msg text or nothing on a transport failure.
 */
package com.melrivik.teacher.model.schoolmanager.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;

import java.util.ArrayList;
import java.util.Map;

public class DeleteApplyCallback extends BaseCallback {
	private Handler handler;

	public DeleteApplyCallback(Handler handler) {
		this.handler = handler;
	}
	
	/**
	 * DeleteApplyTask reads this list to build its parameters, so setItems must be called before
	 * deleteApplies.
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
	 * The varargs are ignored; only items decide what is deleted.
	 */
	public void deleteApplies(String... params) {
		new DeleteApplyTask(this, httpClient).execute();
	}

}
