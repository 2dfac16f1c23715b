/*
 * Wraps org.json values and unwraps them lazily. parse wraps the top-level object, and each asMap
 * or asList call builds a fresh collection that wraps every child in a new ResponseData, so nested
 * values are unwrapped only when asked for. Repeated calls rebuild the collection each time.
 */
package com.base.net.http.api.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One node of a JSON reply: an object (asMap), an array (asList) or a plain value (asText).
 */
public class ResponseData {

	private final Object value;

	public ResponseData(Object value) {
		this.value = value;
	}

	/**
	 * Parses a reply text into a map of key to node.
	 */
	public static Map parse(String json) throws org.json.JSONException {
		// The reply must be a JSON object; an array or a plain value at the top level throws
		// JSONException.
		return new ResponseData(new JSONObject(json)).asMap();
	}

	/**
	 * An object's members as key to node; null when this node is no object.
	 */
	public Map asMap() {
		if (!(value instanceof JSONObject)) {
			return null;
		}
		JSONObject object = (JSONObject) value;
		// A LinkedHashMap keeps the keys in the order the JSONObject's iterator yields them.
		Map<String, ResponseData> map = new LinkedHashMap<String, ResponseData>();
		for (Iterator<String> keys = object.keys(); keys.hasNext();) {
			String key = keys.next();
			map.put(key, new ResponseData(object.opt(key)));
		}
		return map;
	}

	/**
	 * The value as text; objects and arrays give their JSON text, null gives "".
	 */
	public String asText() {
		if (value == null || value == JSONObject.NULL) {
			return "";
		}
		return value.toString();
	}

	/**
	 * An array's elements, each object as a plain map of key to node; null when this node is no array.
	 */
	public List asList() {
		if (!(value instanceof JSONArray)) {
			return null;
		}
		JSONArray array = (JSONArray) value;
		List list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			ResponseData item = new ResponseData(array.opt(i));
			// Objects in an array come out as maps, while arrays and plain values stay wrapped;
			// for example [{"a":1},2] gives a Map and a ResponseData.
			list.add(item.value instanceof JSONObject ? item.asMap() : item);
		}
		return list;
	}
}
