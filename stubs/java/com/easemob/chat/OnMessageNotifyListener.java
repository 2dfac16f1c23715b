// Stand-in for the Easemob IM SDK (com.easemob.chat.OnMessageNotifyListener): gives the texts of a
// new-message notification.
package com.easemob.chat;

public interface OnMessageNotifyListener {
    String getTitle(EMMessage message);

    String getDisplayedText(EMMessage message);
}
