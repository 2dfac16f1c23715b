package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;
import android.os.Message;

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
		Message m = handler.obtainMessage();
		m.what = 111;
		m.obj = message;
		handler.sendMessage(m);
	}

	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			SchoolClassInfo info = SchoolClassInfo.parseOne("msg", map);
			if (info != null) {
				Message m = handler.obtainMessage();
				m.what = 110;
				m.obj = info;
				handler.sendMessage(m);
			} else {
				handler.sendEmptyMessage(111);
			}
		} else {
			Message m = handler.obtainMessage();
			m.what = 111;
			m.obj = getString("msg", map);
			handler.sendMessage(m);
		}
	}

	public void request(String code) {
		this.code = code;
		new BindClassTask(this, httpClient).execute();
	}
}
