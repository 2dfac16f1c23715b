package com.melrivik.teacher.model.teacherbj.request;

import android.os.Handler;

import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;
import com.melrivik.teacher.model.teacherbj.entity.ChildInfo;

/**
 * 130 carries the bound ChildInfo as obj; 131 carries the server "msg" or nothing on failure. On
 * 131 the ChildInfo is pending ("3") again, so its row offers the answer once more.
 */
public class ChildBindCallback extends BaseCallback {
	ChildInfo childInfo;
	private Handler handler;
	
	public ChildBindCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int error_code, String message) {
		childInfo.status = "3";
		handler.sendEmptyMessage(131);
	}
	
	/**
	 * Must be set before execute. The task reads childInfo fields without a null check.
	 */
	public void setChildInfo(ChildInfo child) {
		this.childInfo = child;
	}

	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			android.os.Message message = handler.obtainMessage();
			message.what = 130;
			message.obj = childInfo;
			handler.sendMessage(message);
		} else {
			childInfo.status = "3";
			String msg = getString("msg", map);
			android.os.Message message = handler.obtainMessage();
			message.what = 131;
			message.obj = msg;
			handler.sendMessage(message);
		}
	}

	/**
	 * params are unused; the request is built from childInfo.
	 */
	public void execute(String... params) {
		new ChildBindTask(this, httpClient).execute();
	}
}
