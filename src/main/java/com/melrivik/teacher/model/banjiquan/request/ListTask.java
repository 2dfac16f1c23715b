/*
 * Turns a ListRequest into the articlelist call, adding each filter key only when its stored value
 * is non-empty.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

/**
 * school_id, class_id, type, child_id and nowpage, each only when non-empty.
 */
class ListTask extends ApiRequest {

	final ListRequest req;

	public ListTask(ListRequest req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "articlelist";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		// With all values null the list is empty and no filters are sent. For example, type "1"
		// and page "2" alone give type=1 and nowpage=2.
		if (!TextUtils.isEmpty(req.schoolId)) {
			params.add(new BasicNameValuePair("school_id", req.schoolId));
		}
		if (!TextUtils.isEmpty(req.classId)) {
			params.add(new BasicNameValuePair("class_id", req.classId));
		}
		if (!TextUtils.isEmpty(req.type)) {
			params.add(new BasicNameValuePair("type", req.type));
		}
		if (!TextUtils.isEmpty(req.childId)) {
			params.add(new BasicNameValuePair("child_id", req.childId));
		}
		// The page travels as nowpage, the same key LeaveListTask uses.
		if (!TextUtils.isEmpty(req.page)) {
			params.add(new BasicNameValuePair("nowpage", req.page));
		}
		return params;
	}

}
