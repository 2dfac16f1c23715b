/*
 * Describes the childattendance call for AttendanceRequest, producing a one-entry form list from
 * the request's childId.
 */
package com.melrivik.teacher.model.banjiquan.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

/**
 * child_id: the child whose attendance of the current month is read.
 */
class AttendanceTask extends ApiRequest {

	final AttendanceRequest req;

	public AttendanceTask(AttendanceRequest req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "childattendance";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		// childId is sent as given, even when null or empty; no emptiness check is made here,
		// unlike the optional keys of other tasks.
		params.add(new BasicNameValuePair("child_id", req.childId));
		return params;
	}

}
