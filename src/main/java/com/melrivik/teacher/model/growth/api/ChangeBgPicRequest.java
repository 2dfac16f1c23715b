/*
 * Maps a ChangeBgPicCallback onto the changebgpic action, sending its growthId as id and its
 * photos string as photosinfo.
 */
package com.melrivik.teacher.model.growth.api;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class ChangeBgPicRequest extends ApiRequest {
	final ChangeBgPicCallback owner;
	
	public ChangeBgPicRequest(ChangeBgPicCallback callback, HttpClient2 client) {
		super(client);
		owner = callback;
	}
	
	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "changebgpic";
	}

	@Override
	public List getParams() {
		// Both fields are always sent whatever their values; nothing here checks for null or empty
		// strings.
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("id", owner.growthId));
		params.add(new BasicNameValuePair("photosinfo", owner.photos));
		return params;
	}

}
