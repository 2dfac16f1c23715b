/*
 * Handles taps on the publish screen's picture grid. A tap on the trailing empty add slot opens
 * the picture picker dialog. Any other tap opens ShowBigImgsActivity on a copy of the pictures for
 * request 1001, whose result PubPicActivity uses to rebuild its list.
 */
package com.melrivik.teacher.model.growth.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final PubPicActivity activity;

    GridItemClickListener(PubPicActivity pubPicActivity) {
        activity = pubPicActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (position == activity.picList.size() - 1 && TextUtils.isEmpty(activity.picList.get(position).text)) {
            activity.picPicker.showDialog(view);
            return;
        }
        if (activity.picList.size() > 1) {
            Intent intent = new Intent(activity, ShowBigImgsActivity.class);
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(activity.picList);
            // The add slot is dropped from the copy, so [a, b, slot] is shown as two pictures; a
            // full list of 9 has no slot and is passed whole.
            if (TextUtils.isEmpty(activity.picList.get(activity.picList.size() - 1).text)) {
                arrayList.remove(activity.picList.size() - 1);
            }
            intent.putExtra("PubPicInfoList", arrayList);
            activity.startActivityForResult(intent, 1001);
        }
    }
}
