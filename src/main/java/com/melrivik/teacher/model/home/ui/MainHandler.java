/*
 * Makes the JPush registration calls for MainActivity on the looper of the thread that created it,
 * which is the thread that built the activity. Message 1001 sets the alias from obj with no tags
 * and reports to aliasCallback. Message 1002 sets the tag set from obj with no alias and reports
 * to tagCallback. Other codes are only logged.
 */
package com.melrivik.teacher.model.home.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.melrivik.teacher.util.Logger;

import java.util.Set;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1001:
                Logger.debug("wcz", "Set alias in handler.");
                // 调用 JPush 接口来设置别名。
                JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj, null, activity.aliasCallback);
                break;
            case 1002:
                Log.d("wcz", "Set tags in handler.");
                // obj must be a Set<String> for this unchecked cast; MainTagCallback posts exactly
                // the set it received.
                JPushInterface.setAliasAndTags(activity.getApplicationContext(), null, (Set<String>) msg.obj, activity.tagCallback);
                break;
            default:
                Log.i("wcz", "Unhandled msg - " + msg.what);
        }
    }
}
