/*
 * Holds one liking user's uid and thumbnail, and parses a list of maps into LikeUser objects.
 */
package com.melrivik.teacher.model.growth.bean;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LikeUser extends MapBean {
    public String uid = "";
    public String thumb = "";

    public LikeUser() {
    }

    public LikeUser(Map map) {
        uid = getString("uid", map);
        thumb = getString("thumb", map);
    }

    /**
     * Returns null when the key is missing or the list is empty, so LikeInfo.users stays null and
     * GrowthItem's like loop is skipped. Each element must be a Map.
     */
    public static ArrayList parseList(String key, Map map) {
        List list = getList(key, map);
        if (list != null && list.size() > 0) {
            ArrayList items = new ArrayList();
            for (Iterator src = list.iterator(); src.hasNext();) {
                items.add(new LikeUser((Map) src.next()));
            }

            return items;
        } else {
            return null;
        }
    }
}
