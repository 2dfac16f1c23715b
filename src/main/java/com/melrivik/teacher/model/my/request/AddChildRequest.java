/*
 * Supplies the endpoint, action and form fields for the add-child call. getParams reads the
 * callback's package-private fields only when the request runs, so setParams must be called before
 * submit. Some wire names differ from the Java names: childName goes out as childname and
 * photosInfo as photosinfo.
 */
package com.melrivik.teacher.model.my.request;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

class AddChildRequest extends ApiRequest {

	final AddChildCallback callback;
	
	public AddChildRequest(AddChildCallback callback, HttpClient2 httpClient) {
		super(httpClient);
		this.callback = callback;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.school.example/api/app/";
	}

	@Override
	public String getAction() {
		return "addchild";
	}

	@Override
	public List getParams() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("childname", callback.childName));
		params.add(new BasicNameValuePair("uid", callback.uid));
		params.add(new BasicNameValuePair("birthday", callback.birthday));
		params.add(new BasicNameValuePair("sex", callback.sex));
		params.add(new BasicNameValuePair("photosinfo", callback.photosInfo));
		return params;
	}
	
}
