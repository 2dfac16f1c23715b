/*
 * Routes taps on the school manager tiles to their screens. Chat records an event and opens
 * through ActivityLauncher. The notice and recipe tiles both open NoticeListActivity, the class
 * tile opens BanjiPhotosListActivity, and the apply tile opens ApplyVisitorListActivity. Ids not
 * listed are ignored.
 */
package com.melrivik.teacher.model.schoolmanager.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.ui.ImMainAtivity;
import com.melrivik.teacher.model.banjiquan.ui.BanjiPhotosListActivity;
import com.melrivik.teacher.model.banjiquan.ui.NoticeListActivity;
import com.melrivik.teacher.util.ActivityLauncher;

class SchoolManagerClickListener implements android.view.View.OnClickListener {
    final SchoolManagerFragment fragment;

    SchoolManagerClickListener(SchoolManagerFragment schoolmanagerfragment) {
        fragment = schoolmanagerfragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.m_f_school_manager_chat_layout:
            fragment.activity.recordEvent("0004_schoolchat");
            ActivityLauncher.launch(fragment.activity, ImMainAtivity.class);
            break;

        case R.id.m_f_school_manager_radio_layout:
            // The type extra is put as a String, so the receiver must read it with getStringExtra;
            // getIntExtra would return its default value.
            Intent noticeIntent = new Intent(fragment.activity, NoticeListActivity.class);
            noticeIntent.putExtra("type", "5");
            fragment.activity.startActivity(noticeIntent);
            break;

        case R.id.m_f_school_manager_class_layout:
            Intent photosIntent = new Intent(fragment.activity, BanjiPhotosListActivity.class);
            photosIntent.putExtra("type", "13");
            fragment.activity.startActivity(photosIntent);
            break;

        case R.id.m_f_school_manager_recipes_layout:
            // This opens the same screen as the notice tile, told apart only by its type value.
            Intent intent = new Intent(fragment.activity, NoticeListActivity.class);
            intent.putExtra("type", "11");
            fragment.activity.startActivity(intent);
            break;

        case R.id.m_f_school_manager_apply_layout:
            // No extras are passed, because ApplyVisitorListActivity reads the current school id
            // itself.
            fragment.activity.startActivity(new Intent(fragment.activity, ApplyVisitorListActivity.class));
            break;
        }
    }
}
