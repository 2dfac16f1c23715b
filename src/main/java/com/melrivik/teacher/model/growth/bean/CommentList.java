/*
 * Wraps a comment count and the parsed comments for one growth record.
 */
package com.melrivik.teacher.model.growth.bean;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.Map;

public class CommentList extends MapBean {
    public String total = "";
    public ArrayList<CommentInfo> comments;

    public CommentList() {
    }

    public CommentList(Map m) {
        // total is the server's commenttotal, and comments may be null when commentdata is empty;
        // the two are not checked against each other.
        total = getString("commenttotal", m);
        comments = CommentInfo.parseList("commentdata", m);
    }

    public static CommentList fromResponse(String key, Map m) {
        Map data = getMap(key, m);
        return data != null ? new CommentList(data) : null;
    }
}
