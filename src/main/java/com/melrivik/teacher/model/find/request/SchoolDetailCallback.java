/*
 * Loads one school's details and posts the result to a Handler. A "1" status with a parsable
 * school under "msg" posts 110 with the School object. Every other outcome posts 111.
 */
package com.melrivik.teacher.model.find.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;
import com.melrivik.teacher.model.find.bean.School;

import java.util.Map;

public class SchoolDetailCallback extends BaseCallback{
	String schoolId;
	private Handler handler;
	public SchoolDetailCallback(Handler handler){
		this.handler=handler;
	}

	
	@Override
	public void onFailure(int errCode, String errMsg) {
		handler.sendEmptyMessage(111);
	}

	@Override
	public void onSuccess(Map jsonData) {
		String status = getString("status", jsonData);
		if("1".equals(status)){
			// parseSchool returns null when "msg" is not a map, so a success status can still end
			// in 111.
			School school = School.parseSchool("msg",jsonData);
			if(school!=null){
				Message message = handler.obtainMessage();
				message.obj = school;
				message.what = 110;
				handler.sendMessage(message);
			}else{
				// This 111 carries no text, the same as the network-failure path; only a non-"1"
				// status attaches the server's message.
				handler.sendEmptyMessage(111);
			}
		}else{
			String msg = getString("msg",jsonData);
			Message message = handler.obtainMessage();
			message.what=111;
			message.obj=msg;
			handler.sendMessage(message);
		}
		
		
		
	}
	/**
	 * Only the first value, the school id, is used.
	 */
	public void loadSchoolDetail(String...params){
		this.schoolId = params[0];
		new SchoolDetailRequest(this, httpClient).execute();
	}
	

}
