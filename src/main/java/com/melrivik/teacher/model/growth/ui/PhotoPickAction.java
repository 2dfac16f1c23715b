/*
 * Opens the multi-photo album for request 1002 and tells it how many pictures are already in the
 * list. When reached from the add slot, size - 1 leaves out that slot, so three pictures plus the
 * slot report 3.
 */
package com.melrivik.teacher.model.growth.ui;

import android.content.Intent;

import com.melrivik.teacher.model.growth.picker.AlbumOpener;
import com.melrivik.teacher.model.multpic.ui.PhotosMainActivity;

class PhotoPickAction implements AlbumOpener {
    final PubPicActivity activity;

    PhotoPickAction(PubPicActivity pubPicActivity) {
        activity = pubPicActivity;
    }

    @Override
    public boolean openAlbum() {
        Intent intent = new Intent(activity, PhotosMainActivity.class);
        intent.putExtra("hasExitSize", activity.picList.size() - 1);
        activity.startActivityForResult(intent, 1002);
        return true;
    }
}
