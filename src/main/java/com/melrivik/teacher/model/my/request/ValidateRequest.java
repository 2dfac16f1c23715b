/*
 * Sends the validate action with four form fields read from the owning ValidateCallback. childId
 * goes out under the name child_id, and the others go under their own names. A field that
 * setParams never set is put into its BasicNameValuePair as null.
 */
package com.melrivik.teacher.model.my.request;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

class ValidateRequest extends ApiRequest {

	final ValidateCallback callback;
	
	public ValidateRequest(ValidateCallback callback, HttpClient2 httpClient) {
		super(httpClient);
		this.callback = callback;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.school.example/api/app/";
	}

	@Override
	public String getAction() {
		return "validate";
	}

	@Override
	public List getParams() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("id", callback.id));
		params.add(new BasicNameValuePair("child_id", callback.childId));
		params.add(new BasicNameValuePair("phone", callback.phone));
		params.add(new BasicNameValuePair("relative", callback.relative));
		return params;
	}
	
}
