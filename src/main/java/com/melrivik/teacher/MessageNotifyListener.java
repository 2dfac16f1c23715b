/*
 * Supplies the chat SDK's new-message notification with a title and body text. The title is the
 * sender's real name from the application's user cache, and the body text comes from
 * ChatMessageUtils.
 */
package com.melrivik.teacher;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.melrivik.teacher.im.chatui.model.UserInfo;
import com.melrivik.teacher.im.chatui.util.ChatMessageUtils;

/**
 * 新消息通知的标题和内容
 */
class MessageNotifyListener implements OnMessageNotifyListener {
    final ChatHelper chatHelper;

    MessageNotifyListener(ChatHelper chatHelper) {
        this.chatHelper = chatHelper;
    }

    /**
     * The cached name of the sender, else "小书包".
     */
    @Override
    public String getTitle(EMMessage message) {
        UserInfo user = MelrivikApplication.getInstance().getUserInfo(message.getFrom());
        return user != null ? user.realName : "小书包";
    }

    @Override
    public String getDisplayedText(EMMessage message) {
        // Uses the application instance as context, so no activity needs to be open.
        return ChatMessageUtils.getMessageText(message, MelrivikApplication.getInstance());
    }
}
