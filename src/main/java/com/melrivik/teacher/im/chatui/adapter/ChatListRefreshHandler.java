package com.melrivik.teacher.im.chatui.adapter;

import android.os.Handler;
import android.os.Message;

class ChatListRefreshHandler extends Handler {
    final ChatListAdapter adapter;
    ChatListRefreshHandler(ChatListAdapter adapter) {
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
