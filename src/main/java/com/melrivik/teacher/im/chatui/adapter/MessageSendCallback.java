/*
 * Send callback for a plain message row. Both success and error call updateTimestamp with the
 * captured timestamp and then refreshStatus with the row's holder, so the adapter draws the row
 * status in one place for either outcome. Progress reports are ignored.
 */
package com.melrivik.teacher.im.chatui.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class MessageSendCallback implements EMCallBack {
    final ChatMessageAdapter adapter;
	private final EMMessage message;
	private final long timestamp;
	private final ChatViewHolder holder;
	MessageSendCallback(ChatMessageAdapter adapter, EMMessage message, long timestamp, ChatViewHolder holder) {
		this.adapter=adapter;
		this.message=message;
		this.timestamp=timestamp;
		this.holder=holder;
	}
	@Override
	public void onError(int code, String error) {
		adapter.updateTimestamp(message, timestamp);
		adapter.refreshStatus(message,holder);
	}
	@Override
	public void onProgress(int progress, String status) {}
	@Override
	public void onSuccess() {
		adapter.updateTimestamp(message, timestamp);
		adapter.refreshStatus(message,holder);
	}
}
