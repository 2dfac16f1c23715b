// Stand-in for the Easemob IM SDK (com.easemob.chat.OnNotificationClickListener): gives the intent
// a new-message notification opens.
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {
    Intent onNotificationClick(EMMessage message);
}
