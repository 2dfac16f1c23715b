/*
 * Tracks a like count and the users who liked a record, read from liketotal and headimg. It lets
 * GrowthItem add or remove the session user locally, recomputing total from the list each time.
 */
package com.melrivik.teacher.model.growth.bean;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class LikeInfo extends MapBean {
    public String total = "";
    public ArrayList users;

    public LikeInfo() {
    }

    public LikeInfo(Map m) {
        total = getString("liketotal", m);
        users = LikeUser.parseList("headimg", m);
    }

    public static LikeInfo fromResponse(String key, Map m) {
        Map data = getMap(key, m);
        return data != null ? new LikeInfo(data) : null;
    }

    /**
     * Reads session.photoInfo.thumb and session.userId, so it needs a session with photo info.
     * total becomes the new list size; for example, two users plus self gives "3".
     */
    public void addSelfLike() {
        LikeUser item = new LikeUser();
        item.thumb = MelrivikApplication.getInstance().session.photoInfo.thumb;
        item.uid = MelrivikApplication.getInstance().session.userId;
        if (users == null) users = new ArrayList();
        users.add(item);
        total = "" + users.size();
    }

    /**
     * Removes every entry with the session user's uid through the iterator, which avoids
     * ConcurrentModificationException; for example, users [A, self] leaves [A] and total "1". Does
     * nothing when users is null, leaving total unchanged.
     */
    public void removeSelfLike() {
        if (users == null) return;
        for (Iterator it = users.iterator(); it.hasNext();) {
            if (((LikeUser) it.next()).uid.equals(MelrivikApplication.getInstance().session.userId)) it.remove();
        }
        total = "" + users.size();
    }
}
