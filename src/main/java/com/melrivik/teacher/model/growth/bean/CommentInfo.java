/*
 * Represents one comment read from a response map, and parses a list of such maps into CommentInfo
 * objects.
 */
package com.melrivik.teacher.model.growth.bean;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentInfo extends MapBean {
    public String uid = "";
    public String thumb = "";
    public String commentTime = "";
    public String content = "";
    public String relation = "";

    public CommentInfo() {
    }

    public CommentInfo(Map map) {
        uid = getString("uid", map);
        thumb = getString("thumb", map);
        commentTime = getString("commenttime", map);
        content = getString("content", map);
        // The relation field is filled from the key "relative", not "relation".
        relation = getString("relative", map);
    }

    /**
     * Returns null, not an empty list, when the key is missing or the list has no entries, so
     * callers such as CommentList must check for null. Every element must be a Map, or the cast
     * throws.
     */
    public static ArrayList parseList(String key, Map map) {
        List list = getList(key, map);
        if (list != null && list.size() > 0) {
            ArrayList items = new ArrayList();
            Iterator src = list.iterator();
            // The loop ends only when the iterator is exhausted, so entries are copied in server
            // order.
            while (true) {
                if (!src.hasNext()) break;
                items.add(new CommentInfo((Map) src.next()));
            }

            return items;
        } else {
            return null;
        }
    }
}
