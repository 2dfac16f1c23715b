/*
 * Describes the teacherlogin API request, which sends the phone and password stored by
 * TeacherLoginCallback.login.
 */
package com.melrivik.teacher.model.logon.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

class TeacherLoginTask extends ApiRequest {

	final TeacherLoginCallback owner;

	public TeacherLoginTask(TeacherLoginCallback owner, HttpClient2 httpClient) {
		super(httpClient);
		this.owner = owner;
	}

	@Override
	public String getBaseUrl() {
		return "https://appapi.kindergarten.example/api/app/";
	}

	@Override
	public String getAction() {
		return "teacherlogin";
	}

	/**
	 * Values are read from the owner's fields, so they reflect the most recent login call.
	 */
	@Override
	public List getParams() {
		ArrayList<NameValuePair> params = new ArrayList();
		params.add(new BasicNameValuePair("phone", owner.phone));
		params.add(new BasicNameValuePair("password", owner.password));
		return params;
	}
}
