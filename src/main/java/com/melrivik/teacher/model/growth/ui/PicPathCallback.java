/*
 * Puts a picture path chosen through the picker into the trailing add slot of the publish list. It
 * appends a new empty slot while the list has fewer than 9 entries. So [a, slot] becomes [a, path,
 * slot], and an 8-picture list becomes 9 pictures with no slot.
 */
package com.melrivik.teacher.model.growth.ui;

import com.melrivik.teacher.model.growth.bean.TextHolder;
import com.melrivik.teacher.model.growth.picker.PhotoCallback;

class PicPathCallback implements PhotoCallback {
    final PubPicActivity activity;

    PicPathCallback(PubPicActivity pubPicActivity) {
        activity = pubPicActivity;
    }

    @Override
    public void onPhotoSelected(String path) {
        if (activity.picList != null && activity.picList.size() > 0) {
            TextHolder info = activity.picList.get(activity.picList.size() - 1);
            info.text = path;
            if (activity.picList.size() < 9) {
                info = new TextHolder();
                activity.picList.add(info);
            }
            activity.picAdapter.notifyDataSetChanged();
        }
    }
}
