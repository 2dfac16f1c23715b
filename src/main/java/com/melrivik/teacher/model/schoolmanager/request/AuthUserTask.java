/*
 * Describes the authuser request, sending the ids of the owning callback's users as one JSON array
 * string.
 */
package com.melrivik.teacher.model.schoolmanager.request;

import java.util.ArrayList;
import java.util.List;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;
import com.melrivik.teacher.model.schoolmanager.entity.AuthUser;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

class AuthUserTask extends ApiRequest {
	final AuthUserCallback owner;
	public AuthUserTask(AuthUserCallback owner, HttpClient2 httpClient) {
		super(httpClient);
		this.owner = owner;
	}

	@Override
	public String getBaseUrl() {
		return "https://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "authuser";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		// Ids are added as strings, so users with ids "7" and "9" give ids=["7","9"], and an empty
		// list gives [].
		JSONArray array = new JSONArray();
		for(AuthUser user : (ArrayList<AuthUser>)owner.items) {
			array.put(user.id);
		}
		params.add(new BasicNameValuePair("ids", array.toString()));
		return params;
	}

}
