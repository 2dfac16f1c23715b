/*
 * Builds the leavelist request for LeaveListRequest. Every parameter is optional, so the list can
 * even be empty.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

/**
 * class_id, child_id and nowpage, each only when non-empty.
 */
class LeaveListTask extends ApiRequest {

	final LeaveListRequest req;

	public LeaveListTask(LeaveListRequest req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "leavelist";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		if (!TextUtils.isEmpty(req.classId)) {
			params.add(new BasicNameValuePair("class_id", req.classId));
		}
		if (!TextUtils.isEmpty(req.childId)) {
			params.add(new BasicNameValuePair("child_id", req.childId));
		}
		// Example: with classId "3", childId null and page "2", the list is class_id=3 and
		// nowpage=2.
		if (!TextUtils.isEmpty(req.page)) {
			params.add(new BasicNameValuePair("nowpage", req.page));
		}
		return params;
	}

}
