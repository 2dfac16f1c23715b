/*
 * Sends a like request for the record at its bound position, shows the loading indicator and logs
 * a tracking event.
 */
package com.melrivik.teacher.model.growth.picker;

import android.view.View;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.model.growth.bean.GrowthItem;
import com.melrivik.teacher.model.growth.api.AddLikeCallback;

class LikeClickListener implements View.OnClickListener {
    final GrowthRecordAdapter adapter;
    private final int position;

    LikeClickListener(GrowthRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is sent as a decimal string. RecordHandler parses msg.obj back into a row
        // index on success and hides the loading indicator on every message.
        new AddLikeCallback(adapter.handler).submit(((GrowthItem) adapter.records.get(position)).id, MelrivikApplication.getInstance().session.userId, position + "");
        adapter.activity.showLoading();
        adapter.activity.trackEvent("0006_like");
    }
}
