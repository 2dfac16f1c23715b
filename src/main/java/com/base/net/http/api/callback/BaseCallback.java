/*
 * Base class for request callers: a subclass implements onSuccess and onFailure and sends through
 * its own HttpClient2, which calls back into it. The helpers read values out of the map that
 * ResponseData.parse builds.
 */
package com.base.net.http.api.callback;

import com.base.net.http.api.client.HttpClient2;
import com.base.net.http.api.data.ResponseData;

import java.util.Map;

/**
 * Receives the reply of a request: onSuccess with the reply's map of key to ResponseData,
 * onFailure on a transport or parse error. Both run on the main thread.
 */
public abstract class BaseCallback {

	/**
	 * Bound to this callback when the object is built, so each callback has its own sender.
	 */
	protected HttpClient2 httpClient = new HttpClient2(this);

	public abstract void onSuccess(Map map);

	public abstract void onFailure(int code, String msg);

	/**
	 * The text under key, or null when the key is missing.
	 */
	public String getString(String key, Map map) {
		ResponseData data = (ResponseData) map.get(key);
		return data == null ? null : data.asText();
	}

	/**
	 * The value under key: a Map for an object, a List for an array, a String otherwise.
	 */
	public <T> T getValue(String key, Map map) {
		ResponseData data = (ResponseData) map.get(key);
		if (data == null) {
			return null;
		}
		// Tried in the order object, array, text, so a JSON null comes back as the empty string
		// rather than null.
		Object value = data.asMap();
		if (value == null) {
			value = data.asList();
		}
		if (value == null) {
			value = data.asText();
		}
		return (T) value;
	}
}
