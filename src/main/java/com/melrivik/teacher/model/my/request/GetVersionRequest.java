/*
 * Builds the form for the version check from three values: a fixed type of "2", a roletype derived
 * from the current session's role id, and the running app's version name.
 */
package com.melrivik.teacher.model.my.request;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.net.ApiRequest;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

class GetVersionRequest extends ApiRequest {

	final GetVersionCallback callback;
	
	public GetVersionRequest(GetVersionCallback callback, HttpClient2 httpClient) {
		super(httpClient);
		this.callback = callback;
	}

	@Override
	public String getBaseUrl() {
		return "http://appapi.school.example/api/app/";
	}

	@Override
	public String getAction() {
		return "getversion";
	}

	@Override
	public List getParams() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("type", "2"));
		// Role ids "5" and "6" map to roletype "1" and any other role maps to "2". With no session
		// the default "1" is kept, so a logged-out user is reported as role type 1.
		String roleType = "1";
		if(MelrivikApplication.getInstance().session != null){
			if("5".equals(MelrivikApplication.getInstance().session.roleId)
					||"6".equals(MelrivikApplication.getInstance().session.roleId)){
				roleType = "1";
			}else{
				roleType = "2";
			}
		}
		params.add(new BasicNameValuePair("roletype", roleType));
		// Appending an empty string turns the version name into a String whatever getVersionName
		// returns.
		params.add(new BasicNameValuePair("version", MelrivikApplication.getInstance().getVersionName() + ""));
		return params;
	}
	
}
