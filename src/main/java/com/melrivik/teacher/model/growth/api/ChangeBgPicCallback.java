/*
 * Changes the background picture of a growth record. setValues stores the id and photo info, and
 * submit starts ChangeBgPicRequest. On success the reply becomes message 133 carrying the same
 * photo string; otherwise it becomes 134.
 */
package com.melrivik.teacher.model.growth.api;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;

import java.util.Map;

public class ChangeBgPicCallback extends BaseCallback {
	private Handler handler;
	String growthId;
	String photos;

	public ChangeBgPicCallback(Handler h) {
		handler = h;
	}

	@Override
	public void onSuccess(Map msgInfo) {
		String status = getValue("status", msgInfo);
		if ("1".equals(status)) {
			Message m = handler.obtainMessage();
			m.what = 133;
			m.obj = photos;
			handler.sendMessage(m);
		} else {
			String msg = getValue("msg", msgInfo);
			Message m = handler.obtainMessage();
			m.what = 134;
			m.obj = msg;
			handler.sendMessage(m);
		}
	}

	@Override
	public void onFailure(int code, String error) {
		handler.sendEmptyMessage(134);
	}

	/**
	 * Ignores its arguments. setValues must be called first, or getParams reads null id and photos
	 * fields.
	 */
	public void submit(String... s) {
		new ChangeBgPicRequest(this, httpClient).execute();
	}
	
	public void setValues(String id, String photosinfo){
		growthId = id;
		photos = photosinfo;
	}
}
