/*
 * Describes the class-binding call for ApiRequest. getParams copies id, child_id and class_id from
 * the ClassBoundCallback fields that bindClass set before execute. The values are sent whether or
 * not they are empty.
 */
package com.melrivik.teacher.model.find.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

class ClassBoundRequest extends ApiRequest {
	final ClassBoundCallback callback;

	public ClassBoundRequest(ClassBoundCallback callback, HttpClient2 client) {
		super(client);
		this.callback = callback;
	}

	@Override
	public String getBaseUrl() {
		return "http://api.example/api/app/";
	}

	@Override
	public String getAction() {
		return "classbound";
	}

	@Override
	public List getParams() {
		List l = new ArrayList();
		l.add(new BasicNameValuePair("id", callback.id));
		l.add(new BasicNameValuePair("child_id", callback.childId));
		l.add(new BasicNameValuePair("class_id", callback.classId));
		return l;
	}
}
