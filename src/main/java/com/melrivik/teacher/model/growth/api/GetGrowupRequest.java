/*
 * Builds the growup call from a GetGrowupCallback's fields: child_id and nowpage are always sent,
 * and addtime only when it is set.
 */
package com.melrivik.teacher.model.growth.api;

import android.text.TextUtils;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class GetGrowupRequest extends ApiRequest {
	final GetGrowupCallback owner;

	public GetGrowupRequest(GetGrowupCallback callback, HttpClient2 client) {
		super(client);
		owner = callback;
	}

	/**
	 * 参数：
	 child_id
	 addtime
	 nowpage
	 */
	@Override
	public String getBaseUrl() {
		return "http://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "growup";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("child_id", owner.childId));

		// TextUtils.isEmpty is true for both null and "", so either one leaves addtime out. For
		// example, submit(id, "", "1") sends only child_id and nowpage.
		if (!TextUtils.isEmpty(owner.addTime))
			params.add(new BasicNameValuePair("addtime", owner.addTime));

		params.add(new BasicNameValuePair("nowpage", owner.nowPage));
		return params;
	}
}
