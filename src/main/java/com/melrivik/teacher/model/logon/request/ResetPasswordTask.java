/*
 * Describes the resetpasswd API request, which sends the phone, new password, verification code
 * and old password held by ResetPasswordCallback.
 */
package com.melrivik.teacher.model.logon.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

class ResetPasswordTask extends ApiRequest {

	final ResetPasswordCallback owner;

	public ResetPasswordTask(ResetPasswordCallback owner,
			HttpClient2 httpClient) {
		super(httpClient);
		this.owner = owner;
	}

	@Override
	public String getBaseUrl() {
		return "https://appapi.kindergarten.example/api/app/";
	}

	@Override
	public String getAction() {
		return "resetpasswd";
	}

	/**
	 * All four parameters are always added, even when randcode or oldpassword is null because
	 * resetPassword got fewer than three or four arguments. How a null value is encoded is up to
	 * the HTTP client.
	 */
	@Override
	public List getParams() {
		ArrayList<NameValuePair> params = new ArrayList();
		params.add(new BasicNameValuePair("phone", owner.phone));
		params.add(new BasicNameValuePair("password", owner.password));
		params.add(new BasicNameValuePair("randcode", owner.randCode));
		params.add(new BasicNameValuePair("oldpassword", owner.oldPassword));
		return params;
	}
}
