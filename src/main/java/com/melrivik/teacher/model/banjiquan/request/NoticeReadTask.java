/*
 * Builds the readarticle call for NoticeReadRequest, with two fixed form fields and no optional
 * ones.
 */
package com.melrivik.teacher.model.banjiquan.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

/**
 * child_id (who read it) and id (the article).
 */
class NoticeReadTask extends ApiRequest {

	final NoticeReadRequest req;

	public NoticeReadTask(NoticeReadRequest req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "readarticle";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		// Both ids are sent without checks, so nulls passed to markRead still produce entries.
		params.add(new BasicNameValuePair("child_id", req.childId));
		params.add(new BasicNameValuePair("id", req.articleId));
		return params;
	}

}
