/*
 * Closes the guide when the last page's image is tapped. If no user is logged in it first opens
 * LogonActivity; otherwise the guide only finishes.
 */
package com.melrivik.teacher.model.home.ui;

import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.logon.ui.LogonActivity;
import com.melrivik.teacher.util.ActivityLauncher;

class HomeGuideClickListener implements View.OnClickListener {
    final HomeGuideActivity activity;

    HomeGuideClickListener(HomeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pager_img:
                if (!activity.isLoggedIn()) {
                    ActivityLauncher.launch(activity, LogonActivity.class);
                }
                activity.finish();
                break;
            default:
                break;
        }
    }
}
