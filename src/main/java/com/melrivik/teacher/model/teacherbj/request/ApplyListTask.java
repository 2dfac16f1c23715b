/*
 * Names the applayboundlist action and sends the callback's classId as its only parameter,
 * class_id.
 */
package com.melrivik.teacher.model.teacherbj.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

class ApplyListTask extends ApiRequest {

	final ApplyListCallback req;


	public ApplyListTask(ApplyListCallback req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "https://appapi.school.example/api/app/";
	}

	@Override
	public String getAction() {
		return "applayboundlist";
	}

	@Override
	public List getParams() {
		// classId is added even when null or empty, unlike the optional fields in
		// AttendanceListTask.
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("class_id", req.classId));
		return params;
	}

}
