package com.melrivik.teacher.model.my.request;

import android.os.Handler;
import android.os.Message;

import com.b.a.a.b.b.a_2;

import java.util.Map;

public class ValidateCallback extends a_2{
	String id;
	String childId;
	String phone;
	String relative;
	
	private Handler handler;
	public ValidateCallback(Handler handler){
		this.handler = handler;
	}

	@Override
	public void a(int statusCode, String errorInfo) {
		handler.sendEmptyMessage(111);
	}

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
	public void a(Map map) {
		String state = a("status",map);
		if("1".equals(state)){
			handler.sendEmptyMessage(110);
		}else{
			String msg = a("msg",map);
			Message m = handler.obtainMessage();
			m.what = 111;
			m.obj = msg;
			handler.sendMessage(m);
		}
	}
	
	public void submit(String... args){
		ValidateRequest request = new ValidateRequest(this, b);
		request.g();
	}
}
