/*
 * Describes the apply call for ApiRequest: its base address, the action name and the form
 * parameters. It reads all four parameter values from the ApplyCallback that created it, so those
 * fields must be set before execute runs.
 */
package com.melrivik.teacher.model.find.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

class ApplyRequest extends ApiRequest {

	final ApplyCallback callback;

	public ApplyRequest(ApplyCallback callback, HttpClient2 client) {
		super(client);
		this.callback = callback;
	}

	@Override
	public String getBaseUrl() {
		return "http://api.example/api/app/";
	}

	@Override
	public String getAction() {
		return "getapply";
	}

	@Override
	public List getParams() {
		List l = new ArrayList();
		l.add(new BasicNameValuePair("phone", callback.phone));
		l.add(new BasicNameValuePair("childname", callback.childName));
		l.add(new BasicNameValuePair("childage", callback.childAge));
		l.add(new BasicNameValuePair("school_id", callback.schoolId));
		return l;
	}
}
