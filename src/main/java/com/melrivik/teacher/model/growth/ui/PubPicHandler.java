/*
 * Turns result codes from the picture-posting work into UI changes on the screen that owns this
 * handler. Failure codes show the String in msg.obj as a toast. Success codes show a toast, set
 * RESULT_OK and finish the screen. Code 120 chains a finished upload into publish.
 */
package com.melrivik.teacher.model.growth.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class PubPicHandler extends Handler {
    final PubPicActivity activity;

    PubPicHandler(PubPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs before the switch, so loading is hidden for every message, including codes not
        // listed.
        activity.hideLoading();
        switch (msg.what) {
            // Codes 111, 115 and 138 are handled the same way: the String in obj is shown only
            // when obj is present.
            case 111:
                if (msg.obj != null) activity.showToast((String) msg.obj);
                break;
            // Codes 110, 114 and 137 all return RESULT_OK to the caller before finishing; 137
            // differs only in its toast text.
            case 110:
                activity.showToast("发布成功");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 115:
                if (msg.obj != null) activity.showToast((String) msg.obj);
                break;
            case 114:
                activity.showToast("发布成功");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 138:
                if (msg.obj != null) activity.showToast((String) msg.obj);
                break;
            case 137:
                activity.showToast("提交作业成功");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 121:
                // An upload failure shows a fixed toast and leaves the screen open.
                activity.showToast("上传图片失败");
                break;
            // Passes msg.obj on to publish. A null obj is dropped without any toast.
            case 120:
                if (msg.obj != null) {
                    activity.publish((String) msg.obj);
                }
                break;
        }
    }
}
