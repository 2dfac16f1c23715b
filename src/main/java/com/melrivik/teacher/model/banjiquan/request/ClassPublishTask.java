/*
 * Builds the sendarticle request for ClassPublishRequest, mixing keys that are always present with
 * keys added only when their values are non-empty.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

/**
 * uid, type and photosinfo; school_id, class_id, title and content only when non-empty.
 */
class ClassPublishTask extends ApiRequest {

	final ClassPublishRequest req;

	public ClassPublishTask(ClassPublishRequest req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "sendarticle";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("uid", req.uid));
		params.add(new BasicNameValuePair("type", req.type));
		// Example: with schoolId "12" and classId null, the list gets school_id=12 and no class_id
		// key at all.
		if (!TextUtils.isEmpty(req.schoolId)) {
			params.add(new BasicNameValuePair("school_id", req.schoolId));
		}
		if (!TextUtils.isEmpty(req.classId)) {
			params.add(new BasicNameValuePair("class_id", req.classId));
		}
		// title and content are optional independently of each other; an article with only photos
		// sends neither key.
		if (!TextUtils.isEmpty(req.title)) {
			params.add(new BasicNameValuePair("title", req.title));
		}
		if (!TextUtils.isEmpty(req.content)) {
			params.add(new BasicNameValuePair("content", req.content));
		}
		// photosinfo comes last and is never skipped, so the list always holds at least uid, type
		// and photosinfo.
		params.add(new BasicNameValuePair("photosinfo", req.photos));
		return params;
	}

}
