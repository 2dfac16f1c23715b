/*
 * Describes the forwardgrowup call, sending the three ids held by ForwardGrowthRequest with no
 * optional keys.
 */
package com.melrivik.teacher.model.banjiquan.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

/**
 * id (the album article), uid and child_id (whose growth record gets its photos).
 */
class ForwardGrowthTask extends ApiRequest {

	final ForwardGrowthRequest req;

	public ForwardGrowthTask(ForwardGrowthRequest req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "forwardgrowup";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		// The request's articleId is sent under the plain key id, the same key the other article
		// calls in this package use.
		params.add(new BasicNameValuePair("id", req.articleId));
		params.add(new BasicNameValuePair("uid", req.uid));
		params.add(new BasicNameValuePair("child_id", req.childId));
		return params;
	}

}
