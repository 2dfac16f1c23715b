/*
 * Opens the comment screen for one growth record row, passing the record at the bound position
 * and, when the adapter has one, the child data as intent extras.
 */
package com.melrivik.teacher.model.growth.picker;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.model.growth.ui.GrowthCommentActivity;

import java.io.Serializable;

class CommentClickListener implements View.OnClickListener {
    final GrowthRecordAdapter adapter;
    private final int position;

    CommentClickListener(GrowthRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, GrowthCommentActivity.class);
        // The cast requires the stored record to be Serializable; if it is not, the click throws
        // ClassCastException.
        intent.putExtra("GrowupInfoBean", (Serializable) adapter.records.get(position));
        if (adapter.childData != null) {
            intent.putExtra("ChildDataBean", adapter.childData);
        }
        adapter.activity.startActivity(intent);
    }
}
