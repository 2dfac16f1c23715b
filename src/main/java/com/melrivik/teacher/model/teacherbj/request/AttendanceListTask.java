/*
 * Names the attendancelist action and sends id, class_id and date, each only when the matching
 * callback field is non-empty.
 */
package com.melrivik.teacher.model.teacherbj.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

class AttendanceListTask extends ApiRequest {

	final AttendanceListCallback req;


	public AttendanceListTask(AttendanceListCallback req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "https://appapi.school.example/api/app/";
	}

	@Override
	public String getAction() {
		return "attendancelist";
	}

	@Override
	public List getParams() {
		// Any of the three may be left out; for example, id "" with classId "5" and date "d" sends
		// only class_id and date.
		ArrayList params = new ArrayList();
		if(!TextUtils.isEmpty(req.id)){
			params.add(new BasicNameValuePair("id", req.id));
		}
		if(!TextUtils.isEmpty(req.classId)){
			params.add(new BasicNameValuePair("class_id", req.classId));
		}
		if(!TextUtils.isEmpty(req.date)){
			params.add(new BasicNameValuePair("date", req.date));
		}
		return params;
	}

}
