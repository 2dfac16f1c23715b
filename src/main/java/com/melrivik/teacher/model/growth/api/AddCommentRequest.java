/*
 * Describes the addcomment call for AddCommentCallback. It names the action and builds the form
 * fields from the callback's package-visible fields, so those fields must be set before the
 * request runs.
 */
package com.melrivik.teacher.model.growth.api;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class AddCommentRequest extends ApiRequest {
	final AddCommentCallback owner;
	public AddCommentRequest(AddCommentCallback callback, HttpClient2 client) {
		super(client);
		owner = callback;
	}

	/**
	 *
	 参数：
	 id = 1
	 uid = 2
	 content
	 */
	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "addcomment";
	}

	@Override
	public List getParams() {
		// The values are read from the callback when getParams is called, not when the request is
		// constructed, and are sent in the order id, uid, content.
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("id", owner.growthId));
		params.add(new BasicNameValuePair("uid", owner.uid));
		params.add(new BasicNameValuePair("content", owner.content));
		return params;
	}
}
