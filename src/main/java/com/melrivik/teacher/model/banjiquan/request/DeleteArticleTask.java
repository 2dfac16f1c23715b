/*
 * Maps a DeleteArticleRequest onto the delarticle action, with the article id as the one form
 * field.
 */
package com.melrivik.teacher.model.banjiquan.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

/**
 * id: the article to delete.
 */
class DeleteArticleTask extends ApiRequest {

	final DeleteArticleRequest req;

	public DeleteArticleTask(DeleteArticleRequest req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "delarticle";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		// The id is taken as-is from the request; a null id still produces an id entry.
		params.add(new BasicNameValuePair("id", req.id));
		return params;
	}

}
