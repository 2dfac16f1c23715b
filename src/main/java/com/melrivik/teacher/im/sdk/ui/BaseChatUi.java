/*
 * Answers false to both settings; a subclass overrides either one to enable it and can use the
 * stored context.
 */
package com.melrivik.teacher.im.sdk.ui;

import android.content.Context;

/**
 * ChatUiProvider的默认实现：通知和声音都关闭
 */
public class BaseChatUi implements ChatUiProvider {
    protected final Context context;

    public BaseChatUi(Context context) {
        this.context = context;
    }

    @Override
    public boolean isNotificationEnabled() {
        return false;
    }

    @Override
    public boolean isSoundEnabled() {
        return false;
    }
}
