/*
 * Turns a SendGrowupCallback's fields into the sendgrowupinfo form. child_id, uid and photosinfo
 * are always sent, while content, height and weight are included only when they are non-empty.
 */
package com.melrivik.teacher.model.growth.api;

import android.text.TextUtils;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class SendGrowupRequest extends ApiRequest {
	final SendGrowupCallback owner;

	public SendGrowupRequest(SendGrowupCallback callback, HttpClient2 client) {
		super(client);
		owner = callback;
	}

	// childId,uid, content，photos,height,weight，
	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "sendgrowupinfo";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("child_id", owner.childId));
        params.add(new BasicNameValuePair("uid", owner.uid));

		// Because empty values are skipped, a record with only photos sends child_id, uid and
		// photosinfo. A null or "" content, height or weight never appears as an empty parameter.
		if (!TextUtils.isEmpty(owner.content))
			params.add(new BasicNameValuePair("content", owner.content));

		if (!TextUtils.isEmpty(owner.height))
			params.add(new BasicNameValuePair("height", owner.height));

		if (!TextUtils.isEmpty(owner.weight))
			params.add(new BasicNameValuePair("weight", owner.weight));

		// photosinfo is appended last and is sent even when it is null or empty.
		params.add(new BasicNameValuePair("photosinfo", owner.photos));
		return params;
	}
}
