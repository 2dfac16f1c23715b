/*
 * Collects the fields of a new child through setParams, then submit builds an AddChildRequest that
 * reads those fields back when the request runs. The server reply becomes a Handler message: what
 * 110 when status is "1", or what 111 with the server's msg text as obj for any other status. A
 * transport failure sends an empty 111.
 */
package com.melrivik.teacher.model.my.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;

import java.util.Map;

public class AddChildCallback  extends BaseCallback{
	String childName;
	String uid;
	String birthday;
	String sex;
	String photosInfo;
	
	private Handler handler;
	public AddChildCallback(Handler handler){
		this.handler = handler;
	}

	@Override
	public void onFailure(int statusCode, String errorInfo) {
		// Unlike the server-rejection path, this message carries no obj, so a receiver must allow
		// a null text under code 111.
		handler.sendEmptyMessage(111);
	}

	public void setParams(String uid
			,String childName
			,String birthday
			,String sex
			,String photosInfo){
		this.childName = childName;
		this.uid = uid;
		this.birthday = birthday;
		this.sex = sex;
		this.photosInfo = photosInfo;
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
		AddChildRequest request = new AddChildRequest(this, httpClient);
		request.execute();
	}
}
