/*
 * Click handler for chat message notifications. It holds its ChatHelper but returns null for every
 * message, so it supplies no Intent of its own.
 */
package com.melrivik.teacher;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;

/**
 * 聊天中，点击通知消息的跳转链接
 */
class NotificationClickListener implements OnNotificationClickListener {
    final ChatHelper chatHelper;

    
    NotificationClickListener(ChatHelper chatHelper) {
        this.chatHelper = chatHelper;
    }

    
    @Override
    public Intent onNotificationClick(EMMessage message) {
        return null;
    }
}
