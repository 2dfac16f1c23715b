/*
 * Refreshes the wrapped ArrayAdapter when a message with what 110 arrives and ignores all other
 * codes, so the refresh runs on this handler's looper thread.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

class ChatListRefreshHandler extends Handler {
    final ArrayAdapter<?> adapter;
    ChatListRefreshHandler(ArrayAdapter<?> adapter) {
		this.adapter=adapter;
	}
    @Override
    public void handleMessage(Message msg) {
    	switch (msg.what) {
			case 110:
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
    }
}
