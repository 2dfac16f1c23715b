/*
 * Chat UI provider that reports notifications and sound as always on; everything else comes from
 * BaseChatUi, built with the given context.
 */
package com.melrivik.teacher;

import android.content.Context;

import com.melrivik.teacher.im.sdk.ui.BaseChatUi;

/**
 * ChatUiProvider实现
 */
public class DefaultChatUi extends BaseChatUi {
    public DefaultChatUi(Context context) {
        super(context);
    }

    @Override
    public boolean isNotificationEnabled() {
        return true;
    }

    @Override
    public boolean isSoundEnabled() {
        return true;
    }
}
