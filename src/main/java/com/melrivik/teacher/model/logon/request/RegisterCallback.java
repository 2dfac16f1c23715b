/*
 * Submits a registration built from a RegisterInfo and reports to a Handler: 115 with the msg
 * value on success, and 116 on rejection or transport failure.
 */
package com.melrivik.teacher.model.logon.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;
import com.melrivik.teacher.model.logon.bean.RegisterInfo;

import java.util.Map;

public class RegisterCallback extends BaseCallback {

	private Handler handler;

	RegisterInfo registerInfo;

	public RegisterCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int code, String msg) {
		handler.sendEmptyMessage(116);
	}

	/**
	 * Must be called before register, because RegisterTask reads every field through registerInfo
	 * and throws NullPointerException while building parameters if it is unset.
	 */
	public void setRegisterInfo(RegisterInfo registerInfo){
		this.registerInfo = registerInfo;
	}
	
	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			Message handlermsg = handler.obtainMessage();
			handlermsg.what = 115;
			// getValue passes msg along as whatever object the response holds, unlike the failure
			// branch, which reads it as a string.
			handlermsg.obj = getValue("msg", map);
			handler.sendMessage(handlermsg);
		} else {
			String msg = getString("msg", map);
			Message handlermsg = handler.obtainMessage();
			handlermsg.what = 116;
			handlermsg.obj = msg;
			handler.sendMessage(handlermsg);
		}
	}

	public void register(String... params) {
		// The task pulls all request data from this callback's registerInfo.
		new RegisterTask(this, httpClient).execute();

	}
}
