/*
 * Receives results on the school detail screen's handler and applies them to the activity: a
 * loaded School is stored and displayed, codes 111 and 121 toast their text, code 120 shows the
 * bind-requested dialog, and message 1 drives an automatic gallery slideshow.
 */
package com.melrivik.teacher.model.find.ui;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.melrivik.teacher.model.find.bean.School;

class SchoolDetailHandler extends Handler {

    final SchoolDetailActivity activity;

    SchoolDetailHandler(SchoolDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message but the periodic gallery ticks of case 1, which leave a pending
        // request's loading shown.
        if (msg.what != 1) {
            activity.hideLoading();
        }
        switch (msg.what) {
            case 121:
                if (msg.obj != null) {
                    activity.showToast((String) msg.obj);
                }
                break;
            case 120:
                activity.showBindRequestedDialog();
                break;
            case 110:
                if (msg.obj != null) {
                    // Storing schoolBean here is what enables the detail screen's tap actions,
                    // which check it for null.
                    activity.schoolBean = (School) msg.obj;
                    activity.fillSchoolInfo();
                }
                break;
            case 111:
                if (msg.obj != null) {
                    activity.showToast((String) msg.obj);
                }
                break;
            case 1:
                // advance the gallery and schedule the next step
                if (activity.galleryFlow != null) {
                    activity.galleryFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    // Each tick schedules the next one after 8000 ms, so a single initial message
                    // 1 keeps the slideshow running; once galleryFlow is null no further tick is
                    // scheduled and it stops.
                    activity.handler.sendEmptyMessageDelayed(1, 8000);
                }
                break;
        }
    }
}
