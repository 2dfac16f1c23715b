/*
 * Holds the id, child id, phone and relative to send. It reports the validate call's outcome to
 * the given Handler with the same codes as AddChildCallback: what 110 on status "1", what 111 with
 * the server msg as obj on any other status, and an empty 111 when the request fails.
 */
package com.melrivik.teacher.model.my.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;

import java.util.Map;

public class ValidateCallback extends BaseCallback{
	String id;
	String childId;
	String phone;
	String relative;
	
	private Handler handler;
	public ValidateCallback(Handler handler){
		this.handler = handler;
	}

	@Override
	public void onFailure(int statusCode, String errorInfo) {
		handler.sendEmptyMessage(111);
	}

	/**
	 * Must run before submit, because ValidateRequest reads these fields only when it builds its
	 * parameters.
	 */
	public void setParams(String id
			,String childId
			,String phone
			,String relative){
		this.id = id;
		this.childId = childId;
		this.phone = phone;
		this.relative = relative;
	}
			
	@Override
	public void onSuccess(Map map) {
		String state = getString("status",map);
		if("1".equals(state)){
			handler.sendEmptyMessage(110);
		}else{
			String msg = getString("msg",map);
			Message m = handler.obtainMessage();
			m.what = 111;
			m.obj = msg;
			handler.sendMessage(m);
		}
	}
	
	public void submit(String... args){
		ValidateRequest request = new ValidateRequest(this, httpClient);
		request.execute();
	}
}
