/*
 * Routes taps on the find screen's entry views to their target screens, starting each from the
 * fragment's activity.
 */
package com.melrivik.teacher.model.find.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.banjiquan.ui.NoticeListActivity;

class FindEntryClickListener implements View.OnClickListener {

    final SchoolOptionsFragment fragment;

    FindEntryClickListener(SchoolOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The comment and visit entries both open NoticeListActivity and differ only in the "type"
        // extra, "11" or "12"; the nearby-school entry opens the search screen with no extras.
        // Taps on any other view id do nothing.
        switch (v.getId()) {
            case R.id.comment:
                Intent intent = new Intent(fragment.activity, NoticeListActivity.class);
                intent.putExtra("type", "11");
                fragment.activity.startActivity(intent);
                break;

            case R.id.visit:
                intent = new Intent(fragment.activity, NoticeListActivity.class);
                intent.putExtra("type", "12");
                fragment.activity.startActivity(intent);
                break;

            case R.id.nearbySchool:
                intent = new Intent(fragment.activity, SearchNearSchoolActivity.class);
                fragment.activity.startActivity(intent);
                break;
        }

    }
}
