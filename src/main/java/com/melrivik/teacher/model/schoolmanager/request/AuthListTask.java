/*
 * Describes the authlist request, whose only parameter is the owning callback's school id.
 */
package com.melrivik.teacher.model.schoolmanager.request;

import java.util.ArrayList;
import java.util.List;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

import org.apache.http.message.BasicNameValuePair;

class AuthListTask extends ApiRequest {
	final AuthListCallback owner;
	public AuthListTask(AuthListCallback owner, HttpClient2 httpClient) {
		super(httpClient);
		this.owner = owner;
	}
	
	@Override
	public String getBaseUrl() {
		return "https://appapi.example/api/app/";
	}
	
	@Override
	public String getAction() {
		return "authlist";
	}
	
	@Override
	public List getParams() {
		// The owner's schoolId is read when this runs, so loadAuthList must have set it.
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("school_id", owner.schoolId));
		return params;
	}
	
}
