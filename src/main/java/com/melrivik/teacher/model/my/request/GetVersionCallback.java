package com.melrivik.teacher.model.my.request;

import android.os.Handler;
import android.os.Message;

import com.b.a.a.b.b.a_2;
import com.melrivik.teacher.model.my.version.VersionInfo;

import java.util.Map;

public class GetVersionCallback extends a_2{
 
	private Handler handler;
	public GetVersionCallback(Handler handler){
		this.handler = handler;
	}
	
	@Override
	public void a(int statusCode, String errorInfo) {
		handler.sendEmptyMessage(126);
	}

	@Override
	public void a(Map map) {
		String state = a("status",map);
		if("1".equals(state)){
			VersionInfo info = VersionInfo.parse("msg",map);
			Message msg = handler.obtainMessage();
			msg.obj = info;
			msg.what = 125;
			handler.sendMessage(msg);
		}else{
			String msg = a("msg",map);
			Message m = handler.obtainMessage();
			m.what = 126;
			m.obj = msg;
			handler.sendMessage(m);
		}
	}
	
	public void submit(String... args){
		GetVersionRequest request = new GetVersionRequest(this, b);
		request.g();
	}
}
