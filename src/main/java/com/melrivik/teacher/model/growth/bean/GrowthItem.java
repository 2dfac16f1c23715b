/*
 * Builds one growth record from a response map, deriving date parts, a today flag and whether the
 * current user has liked it. It keeps its like and comment data in step when the user likes,
 * unlikes or comments locally. parseList builds the list used by GetGrowupCallback and GrowthPage.
 */
package com.melrivik.teacher.model.growth.bean;

import android.text.TextUtils;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.adapter.Photo;
import com.melrivik.teacher.util.DateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GrowthItem extends MapBean {
    public int[] ageParts;
    public String id = "";
    public String content = "";
    public String roleName = "";
    public String addTime = "";
    public boolean isToday = false;
    public String height = "";
    public String weight = "";
    public boolean liked = false;
    public Photo photoInfo;
    public int[] dateParts;
    public LikeInfo likeInfo;
    public CommentList commentInfo;

    public GrowthItem() {
    }

    public GrowthItem(Map map) {
        id = getString("id", map);
        content = getString("content", map);
        roleName = getString("rolename", map);
        addTime = getString("addtime", map);
        photoInfo = Photo.parse("photoinfo", map);
        // Date handling is skipped entirely for an empty addTime, leaving dateParts null and
        // isToday false.
        if (!TextUtils.isEmpty(addTime)) {
            dateParts = DateUtils.parseDate(addTime);
            int[] today = DateUtils.getToday();
            // isToday needs exactly three parts that all match getToday. The comparison runs
            // before the month shift below, so dateParts is still as parseDate returned it.
            if (dateParts != null && dateParts.length == 3 &&
                    dateParts[0] == today[0] &&
                    dateParts[1] == today[1] &&
                    dateParts[2] == today[2]) {
                isToday = true;
            }
            // month is zero-based; shift it for display
            if (dateParts != null) dateParts[1] = dateParts[1] + 1;
        }
        height = getString("height", map);
        weight = getString("weight", map);
        likeInfo = LikeInfo.fromResponse("likeinfo", map);
        // liked becomes true if any like entry's uid equals the session user id. This reads
        // session.userId, so a null session here throws NullPointerException.
        if (likeInfo != null && likeInfo.users != null) {
            for (int i = 0, total = likeInfo.users.size(); i < total; i++) {
                LikeUser lu = (LikeUser) likeInfo.users.get(i);
                String uid = MelrivikApplication.getInstance().session.userId;
                if (lu.uid.equals(uid)) {
                    liked = true;
                }
            }
        }
        commentInfo = CommentList.fromResponse("commentinfo", map);
    }

    /**
     * Returns null for a missing or empty list, which GetGrowupCallback turns into message 112.
     */
    public static ArrayList parseList(String key, Map map) {
        List list = getList(key, map);
        if (list != null && list.size() > 0) {
            ArrayList items = new ArrayList();
            for (Iterator src = list.iterator(); src.hasNext();) {
                items.add(new GrowthItem((Map) src.next()));
            }

            return items;
        } else {
            return null;
        }
    }

    /**
     * Creates the comment holder and its list on demand, then sets total to the list size. For
     * example, with two comments loaded, adding one makes total "3".
     */
    public void addComment(CommentInfo ci) {
        if (commentInfo == null) commentInfo = new CommentList();
        if (commentInfo.comments == null) commentInfo.comments = new ArrayList();
        commentInfo.comments.add(ci);
        commentInfo.total = "" + commentInfo.comments.size();
    }

    /**
     * Keeps liked and likeInfo in step. true appends the session user through addSelfLike,
     * creating likeInfo if needed; false removes that user's entries if likeInfo exists.
     * addSelfLike does not look for an existing entry, so repeated true calls add repeated
     * entries.
     */
    public void setLiked(boolean like) {
        liked = like;
        if (liked) {
            if (likeInfo == null) likeInfo = new LikeInfo();
            likeInfo.addSelfLike();
        } else if (likeInfo != null) {
            likeInfo.removeSelfLike();
        }
    }
}
