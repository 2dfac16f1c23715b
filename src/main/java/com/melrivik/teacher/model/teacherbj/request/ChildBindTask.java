/*
 * Builds the childbound request from the ChildInfo held by a ChildBindCallback, so setChildInfo
 * must run before execute or getParams fails on a null childInfo.
 */
package com.melrivik.teacher.model.teacherbj.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

class ChildBindTask extends ApiRequest {

	final ChildBindCallback req;


	public ChildBindTask(ChildBindCallback req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "https://appapi.school.example/api/app/";
	}

	@Override
	public String getAction() {
		return "childbound";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		// status is sent as is_bound, so the value sent is whatever status holds when execute
		// runs; ChildBindCallback sets it back to "3" on failure.
		params.add(new BasicNameValuePair("is_bound", req.childInfo.status));
		params.add(new BasicNameValuePair("child_id", req.childInfo.childId));
		params.add(new BasicNameValuePair("id", req.childInfo.recordId));
		params.add(new BasicNameValuePair("uid", req.childInfo.uid));
		// class_id comes from classId, which both ChildInfo constructors leave empty.
		params.add(new BasicNameValuePair("class_id", req.childInfo.classId));
		return params;
	}

}
