/*
 * Describes the family-list request. It targets the getfamily action and sends one child_id
 * parameter. That value is read from the owning FamilyListTask when getParams runs, so loadFamily
 * must set childId before execute.
 */
package com.melrivik.teacher.im.chatui.task;

import java.util.ArrayList;
import java.util.List;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

import org.apache.http.message.BasicNameValuePair;

class FamilyListRequest extends ApiRequest {

	final FamilyListTask task;

	public FamilyListRequest(FamilyListTask task, HttpClient2 client) {
		super(client);
		this.task = task;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "getfamily";
	}

	@Override
	public List getParams() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("child_id", task.childId));
		return params;
	}
}
