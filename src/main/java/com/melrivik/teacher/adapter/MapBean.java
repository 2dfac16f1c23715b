/*
 * Base for beans built from maps of parsed response values. Its static helpers look up a key and
 * turn the stored value into text, a map or a list. A missing key gives "" for text and null for a
 * map or a list. getKey always returns "" here.
 */
package com.melrivik.teacher.adapter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Every present value is cast to com.base.net.http.api.data.ResponseData. Any other type throws ClassCastException.
 */
public class MapBean implements Serializable {
    public String getKey() {
        return "";
    }

    public static String getString(final String fieldName, final Map jsonObject) {
        // containsKey is also true for a key mapped to null, and the cast-and-call then throws
        // NullPointerException.
        if (jsonObject.containsKey(fieldName)) {
            return ((com.base.net.http.api.data.ResponseData) jsonObject.get(fieldName)).asText();
        }
        return "";
    }

    public static Map getMap(final String fieldName, final Map jsonObject) {
        if (jsonObject.containsKey(fieldName)) {
            return ((com.base.net.http.api.data.ResponseData) jsonObject.get(fieldName)).asMap();
        }

        return null;
    }

    public static List getList(final String fieldName, final Map jsonObject) {
        if (jsonObject.containsKey(fieldName)) {
            return ((com.base.net.http.api.data.ResponseData) jsonObject.get(fieldName)).asList();
        }
        return null;
    }

}
