/*
 * Pairs the child's details from childdata with the growth records from data. Either may be null,
 * and fromResponse returns null when the key holds no map.
 */
package com.melrivik.teacher.model.growth.bean;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.Map;

public class GrowthPage extends MapBean {
    public ChildInfo child;
    public ArrayList items;

    public GrowthPage() {
    }

    public GrowthPage(Map m) {
        child = ChildInfo.fromResponse("childdata", m);
        items = GrowthItem.parseList("data", m);
    }

    public static GrowthPage fromResponse(String key, Map m) {
        Map data = getMap(key, m);
        return data != null ? new GrowthPage(data) : null;
    }
}
