/*
 * Sends a class-binding request and reports the outcome to a Handler. bindClass stores the ids
 * that ClassBoundRequest.getParams reads. A "1" status posts 120. A network failure posts 121 with
 * no text, and any other status posts 121 with the server's message.
 */
package com.melrivik.teacher.model.find.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;

import java.util.Map;

public class ClassBoundCallback extends BaseCallback{
	String id;
	String childId;
	String classId;
	private Handler handler;
	
	public ClassBoundCallback(Handler handler){
		this.handler=handler;
	}
	
	@Override
	public void onFailure(int errCode, String errMsg) {
		handler.sendEmptyMessage(121);
	}

	@Override
	public void onSuccess(Map jsonData) {
		String status = getString("status", jsonData);
		if("1".equals(status)){
			handler.sendEmptyMessage(120);
		}else{
			String msg = getString("msg",jsonData);
			Message message = handler.obtainMessage();
			message.what=121;
			message.obj=msg;
			handler.sendMessage(message);
		}
		
		
	}
	
	/**
	 * Needs at least three values, in order: id, child id and class id.
	 */
	public void bindClass(String...params){
		this.id=params[0];
		this.childId= params[1];
		this.classId= params[2];
		new ClassBoundRequest(this, httpClient).execute();
		
	}

	
}
