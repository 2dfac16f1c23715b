/*
 * Describes the school-list call for ApiRequest. getParams turns the filters held by
 * SchoolListCallback into form parameters. It adds only those that are neither null nor empty, so
 * the server receives just the filters the caller set.
 */
package com.melrivik.teacher.model.find.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;

class SchoolListRequest extends ApiRequest {
	final SchoolListCallback callback;

	public SchoolListRequest(SchoolListCallback callback, HttpClient2 client) {
		super(client);
		this.callback = callback;
	}

	@Override
	public String getBaseUrl() {
		return "http://api.example/api/app/";
	}

	@Override
	public String getAction() {
		return "getschoollist";
	}

	@Override
	public List getParams() {
		List l = new ArrayList();
		// Example: filters ("", "3", "", "", "park") send only province_id=3 and keyword=park.
		// Five empty values send no parameters at all.
		if (!TextUtils.isEmpty(callback.isHot)) {
			l.add(new BasicNameValuePair("is_hot", callback.isHot));
		}
		if (!TextUtils.isEmpty(callback.provinceId)) {
			l.add(new BasicNameValuePair("province_id", callback.provinceId));
		}
		if (!TextUtils.isEmpty(callback.cityId)) {
			l.add(new BasicNameValuePair("city_id", callback.cityId));
		}
		if (!TextUtils.isEmpty(callback.areaId)) {
			l.add(new BasicNameValuePair("area_id", callback.areaId));
		}
		if (!TextUtils.isEmpty(callback.keyword)) {
			l.add(new BasicNameValuePair("keyword", callback.keyword));
		}
		return l;
	}
}
