/*
 * Resolves a binding code to its school and class. request stores the code and runs a
 * BindClassTask, and the response is parsed into a SchoolClassInfo and posted to the Handler.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;

import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;
import com.melrivik.teacher.model.banjiquan.entity.SchoolClassInfo;

/**
 * Looks up the school and class a binding code belongs to. Posts 110 with a SchoolClassInfo, or
 * 111 with the server message or the failure text.
 */
public class BindClassRequest extends BaseCallback {
	String code;
	private Handler handler;

	public BindClassRequest(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int errorCode, String message) {
		handler.obtainMessage(111, message).sendToTarget();
	}

	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			SchoolClassInfo info = SchoolClassInfo.parseOne("msg", map);
			// When status is "1" but parseOne yields null, 111 is still sent, but with no message
			// object, so a receiver must handle a null obj.
			if (info != null) {
				handler.obtainMessage(110, info).sendToTarget();
			} else {
				handler.sendEmptyMessage(111);
			}
		} else {
			handler.obtainMessage(111, getString("msg", map)).sendToTarget();
		}
	}

	public void request(String code) {
		this.code = code;
		new BindClassTask(this, httpClient).execute();
	}
}
