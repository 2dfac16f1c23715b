/*
 * Describes the user-info request. It targets the getuser action and sends one phone parameter.
 * That value is read from UserInfoTask.phone when getParams runs, so loadUser must set phone
 * before execute.
 */
package com.melrivik.teacher.im.chatui.task;

import java.util.ArrayList;
import java.util.List;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

import org.apache.http.message.BasicNameValuePair;

class UserInfoRequest extends ApiRequest {

	final UserInfoTask task;

	public UserInfoRequest(UserInfoTask task, HttpClient2 client) {
		super(client);
		this.task = task;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "getuser";
	}

	@Override
	public List getParams() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("phone", task.phone));
		return params;
	}
}
