/*
 * Translates a LeaveRequest into the addleave call, sending the date range, cause, kind and
 * identifiers as form fields.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

/**
 * uid, child_id, class_id, starttime, endtime, causation and type; note only when non-empty.
 */
class LeaveTask extends ApiRequest {

	final LeaveRequest req;

	public LeaveTask(LeaveRequest req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "addleave";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("uid", req.uid));
		params.add(new BasicNameValuePair("child_id", req.childId));
		params.add(new BasicNameValuePair("class_id", req.classId));
		// startTime and endTime are sent exactly as the caller formatted them; nothing here parses
		// them or checks that start comes before end.
		params.add(new BasicNameValuePair("starttime", req.startTime));
		params.add(new BasicNameValuePair("endtime", req.endTime));
		params.add(new BasicNameValuePair("causation", req.causation));
		params.add(new BasicNameValuePair("type", req.type));
		// note is the only optional field. A blank note leaves out the key, whereas every other
		// value, even null, gets an entry.
		if (!TextUtils.isEmpty(req.note)) {
			params.add(new BasicNameValuePair("note", req.note));
		}
		return params;
	}

}
