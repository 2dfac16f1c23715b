/*
 * Works like the list handler but for ChatMessageAdapter: a message with what 110 calls
 * notifyDataSetChanged on this handler's looper thread, and other codes do nothing.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.os.Handler;
import android.os.Message;

class ChatMessageRefreshHandler extends Handler {
    final ChatMessageAdapter adapter;
    ChatMessageRefreshHandler(ChatMessageAdapter adapter) {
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
