/*
 * Handles like-request results for GrowthRecordAdapter. On success it marks the record at the
 * reported position as liked and refreshes the list; on failure it shows the message as a toast.
 */
package com.melrivik.teacher.model.growth.picker;

import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.model.growth.bean.GrowthItem;

class RecordHandler extends Handler {

    final GrowthRecordAdapter adapter;

    RecordHandler(GrowthRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, unknown codes included, and closes the loading indicator that
        // LikeClickListener opened.
        adapter.activity.hideLoading();
        switch (msg.what) {
            case 125: // like succeeded, obj holds the item position
                if (msg.obj != null) {
                    String text = (String) msg.obj;
                    // A non-numeric string throws NumberFormatException here.
                    int position = Integer.parseInt(text);
                    GrowthItem item = (GrowthItem) adapter.records.get(position);
                    item.setLiked(true);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 126: // like failed, obj holds the message
                if (msg.obj != null) {
                    adapter.activity.showToast((String) msg.obj);
                }
                break;
            default:
                break;
        }
    }

}
