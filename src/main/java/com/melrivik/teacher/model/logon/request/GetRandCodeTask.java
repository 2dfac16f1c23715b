/*
 * Describes the getrandcode API request: its base URL, its action name and a single phone
 * parameter read from the owning GetRandCodeCallback.
 */
package com.melrivik.teacher.model.logon.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

class GetRandCodeTask extends ApiRequest {

	final GetRandCodeCallback owner;

	public GetRandCodeTask(GetRandCodeCallback owner, HttpClient2 httpClient) {
		super(httpClient);
		this.owner = owner;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.kindergarten.example/api/app/";
	}

	@Override
	public String getAction() {
		return "getrandcode";
	}

	/**
	 * Reads owner.phone, which requestRandCode assigns before it creates this task.
	 */
	@Override
	public List getParams() {
		ArrayList<NameValuePair> params = new ArrayList();
		params.add(new BasicNameValuePair("phone", owner.phone));
		return params;
	}
}
