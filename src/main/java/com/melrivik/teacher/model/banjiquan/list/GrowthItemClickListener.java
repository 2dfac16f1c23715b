/*
 * Opens GrowthDetailActivity for one growth record when its row is tapped, passing the record and
 * the adapter's type.
 */
package com.melrivik.teacher.model.banjiquan.list;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.model.banjiquan.entity.NoticeInfo;
import com.melrivik.teacher.model.growth.ui.GrowthDetailActivity;

class GrowthItemClickListener implements View.OnClickListener {

    final GrowthRecordAdapter adapter;

    private final NoticeInfo info;

    GrowthItemClickListener(GrowthRecordAdapter adapter, NoticeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Records with no photo list, or an empty one, do nothing when tapped.
        if (info.photoInfo != null &&
                info.photoInfo.photoList != null && info.photoInfo.photoList.size() > 0) {
            Intent openDetailIntent = new Intent(adapter.activity, GrowthDetailActivity.class);
            // The detail screen reads the record under "ArticleInfoBean" and the list type under
            // "type".
            openDetailIntent.putExtra("ArticleInfoBean", info);
            openDetailIntent.putExtra("type", adapter.type);
            adapter.activity.startActivity(openDetailIntent);
        }
    }

}
