/*
 * Builds the submithomework call for ArticleSubmitRequest: a fixed base URL and action, plus a
 * form parameter list read from the request's fields at the time getParams runs.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

/**
 * uid, child_id, id (the homework article) and photosinfo; content only when non-empty.
 */
class ArticleSubmitTask extends ApiRequest {

	final ArticleSubmitRequest req;

	public ArticleSubmitTask(ArticleSubmitRequest req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "submithomework";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("uid", req.uid));
		params.add(new BasicNameValuePair("child_id", req.childId));
		params.add(new BasicNameValuePair("id", req.articleId));
		// TextUtils.isEmpty treats null and "" alike, so a submission without text leaves out the
		// content key entirely instead of sending it blank.
		if (!TextUtils.isEmpty(req.content)) {
			params.add(new BasicNameValuePair("content", req.content));
		}
		// Unlike content, photosinfo is always added, whatever its value.
		params.add(new BasicNameValuePair("photosinfo", req.photos));
		return params;
	}

}
