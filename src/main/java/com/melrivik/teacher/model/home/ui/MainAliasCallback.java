/*
 * Receives the result of setting the JPush alias. Success and other errors are only logged. On
 * 6002 it posts message 1001 with the same alias to MainActivity.aliasHandler after 60 000 ms, but
 * only while a network is connected, so the retry chain stops once the device is offline.
 */
package com.melrivik.teacher.model.home.ui;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class MainAliasCallback implements TagAliasCallback {
    final MainActivity activity;

    MainAliasCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0:
                Log.i("wcz", "Set tag and alias success");
                break;
            case 6002:
                Log.i("wcz", "Failed to set alias and tags due to timeout. Try again after 60s.");
                // Each retry goes back through MainHandler, which reports to this callback again;
                // repeated timeouts keep retrying once a minute.
                if (MainActivity.isNetworkAvailable(activity.getApplicationContext())) {
                    activity.aliasHandler.sendMessageDelayed(
                            activity.aliasHandler.obtainMessage(1001, alias), 1000 * 60);
                } else {
                    Log.i("wcz", "No network");
                }
                break;
            default:
                Log.e("wcz", "Failed with errorCode = " + code);
        }
    }
}
