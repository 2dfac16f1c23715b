/*
 * Static wrappers over the org.json opt lookups, used as a base class by JSON-backed beans such as
 * LeaveInfo. None of them throws for a missing key: a missing string gives "", and a missing
 * object or array gives null.
 */
package com.melrivik.teacher.adapter;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils implements Serializable {

    public static String getString(final String fieldName, final JSONObject jsonObject) {
        return jsonObject.optString(fieldName);
    }

    public static JSONObject getJSONObjectAt(final int itemIndex, final JSONArray jsonArray) {
        return jsonArray.optJSONObject(itemIndex);
    }

    public static JSONObject getJSONObject(final String fieldName, final JSONObject jsonObject) {
        return jsonObject.optJSONObject(fieldName);
    }

    public static JSONArray getJSONArray(final String fieldName, final JSONObject jsonObject) {
        return jsonObject.optJSONArray(fieldName);
    }

}
