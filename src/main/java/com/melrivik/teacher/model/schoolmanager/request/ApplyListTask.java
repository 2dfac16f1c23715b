/*
 * Describes the applylist request. Its two parameters come from the owning ApplyListCallback.
 */
package com.melrivik.teacher.model.schoolmanager.request;

import java.util.ArrayList;
import java.util.List;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

import org.apache.http.message.BasicNameValuePair;

class ApplyListTask extends ApiRequest {
	final ApplyListCallback owner;
	public ApplyListTask(ApplyListCallback owner, HttpClient2 httpClient) {
		super(httpClient);
		this.owner = owner;
	}

	@Override
	public String getBaseUrl() {
		return "https://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "applylist";
	}

	@Override
	public List getParams() {
		// Reading the owner's fields here sends whatever page and schoolId hold when the
		// parameters are built, for example school_id=4 and nowpage=2 after loadApplies("2", "4").
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("school_id", owner.schoolId));
		params.add(new BasicNameValuePair("nowpage", owner.page));
		return params;
	}

}
