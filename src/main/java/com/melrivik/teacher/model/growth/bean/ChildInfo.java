/*
 * Holds a child's id, birth value and thumbnail read from a response map; fromResponse returns
 * null when the given key holds no map.
 */
package com.melrivik.teacher.model.growth.bean;

import com.melrivik.teacher.adapter.MapBean;

import java.util.Map;

public class ChildInfo extends MapBean {
    public String childId = "";
    public String birth = "";
    public String thumb = "";
    public String remark = "";

    public ChildInfo() {
    }

    /**
     * remark is not read from the map and keeps its empty default.
     */
    public ChildInfo(Map m) {
        childId = getString("child_id", m);
        birth = getString("birth", m);
        thumb = getString("thumb", m);
    }

    public static ChildInfo fromResponse(String key, Map m) {
        Map data = getMap(key, m);
        return data != null ? new ChildInfo(data) : null;
    }
}
