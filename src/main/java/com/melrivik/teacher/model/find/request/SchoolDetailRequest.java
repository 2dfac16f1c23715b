/*
 * Describes the school-detail call for ApiRequest. getParams sends only school_id, which it takes
 * from the SchoolDetailCallback field that loadSchoolDetail set.
 */
package com.melrivik.teacher.model.find.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

class SchoolDetailRequest extends ApiRequest{
	final SchoolDetailCallback callback;
	public SchoolDetailRequest(SchoolDetailCallback callback,HttpClient2 client){
		super(client);
		this.callback = callback;
	}

	@Override
	public String getBaseUrl() {
		return "http://api.example/api/app/";
	}

	@Override
	public String getAction() {
		return "schooldetail";
	}

	@Override
	public List getParams() {
		List list = new ArrayList();
		list.add(new BasicNameValuePair("school_id", callback.schoolId));
		return list;
	}

}
