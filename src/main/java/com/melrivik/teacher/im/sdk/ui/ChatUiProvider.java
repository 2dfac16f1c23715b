/*
 * The two yes/no settings a chat UI provider answers.
 */
package com.melrivik.teacher.im.sdk.ui;

/**
 * 聊天界面和通知的设置
 */
public interface ChatUiProvider {
    boolean isNotificationEnabled();

    boolean isSoundEnabled();
}
