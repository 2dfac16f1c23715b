/*
 * Carries out the splash delay for InitalActivity. Message 1 opens LogonActivity and finishes the
 * splash screen; any other code only hides loading.
 */
package com.melrivik.teacher.model.home.ui;

import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.model.logon.ui.LogonActivity;
import com.melrivik.teacher.util.ActivityLauncher;

class InitalHandler extends Handler {
    final InitalActivity activity;

    InitalHandler(InitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.hideLoading();
        switch (msg.what) {
            case 1:
                ActivityLauncher.launch(activity, LogonActivity.class);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
