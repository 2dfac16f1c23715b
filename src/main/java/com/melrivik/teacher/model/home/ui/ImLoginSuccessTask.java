/*
 * Posted to the UI thread after the IM login and its follow-up loading succeed; it only writes an
 * info log entry.
 */
package com.melrivik.teacher.model.home.ui;

import com.melrivik.teacher.util.Logger;

class ImLoginSuccessTask implements Runnable {
    final MainLoginCallback loginCallback;

    ImLoginSuccessTask(MainLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        Logger.info("wcz", "登录IM成功");
    }
}
