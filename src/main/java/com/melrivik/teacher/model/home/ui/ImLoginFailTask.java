/*
 * Runs on the UI thread after the follow-up loading of an IM login throws. It logs out of chat
 * through the application and shows a long toast on the application context.
 */
package com.melrivik.teacher.model.home.ui;

import android.widget.Toast;

import com.melrivik.teacher.MelrivikApplication;

class ImLoginFailTask implements Runnable {
    final MainLoginCallback loginCallback;

    ImLoginFailTask(MainLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        MelrivikApplication.getInstance().logoutChat();
        Toast.makeText(loginCallback.activity.getApplicationContext(),
                "登录失败: 获取好友或群聊失败", Toast.LENGTH_LONG).show();
    }
}
