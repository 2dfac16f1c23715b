/*
 * Describes the register API request, which sends seven fields from the owner's RegisterInfo as
 * form parameters.
 */
package com.melrivik.teacher.model.logon.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

class RegisterTask extends ApiRequest {

	final RegisterCallback owner;

	public RegisterTask(RegisterCallback owner, HttpClient2 httpClient) {
		super(httpClient);
		this.owner = owner;
	}

	@Override
	public String getBaseUrl() {
		return "https://appapi.kindergarten.example/api/app/";
	}

	@Override
	public String getAction() {
		return "register";
	}

	/**
	 * Wire names differ from the RegisterInfo field names: role is sent as role_id, randCode as
	 * randcode and childName as childname. The owner's registerInfo must already be set.
	 */
	@Override
	public List getParams() {
		ArrayList<NameValuePair> params = new ArrayList();
		params.add(new BasicNameValuePair("childname", owner.registerInfo.childName));
		params.add(new BasicNameValuePair("birthday", owner.registerInfo.birthday));
		params.add(new BasicNameValuePair("sex", owner.registerInfo.sex));
		params.add(new BasicNameValuePair("role_id", owner.registerInfo.role));
		params.add(new BasicNameValuePair("phone", owner.registerInfo.phone));
		params.add(new BasicNameValuePair("password", owner.registerInfo.password));
		params.add(new BasicNameValuePair("randcode", owner.registerInfo.randCode));
		return params;
	}
}
