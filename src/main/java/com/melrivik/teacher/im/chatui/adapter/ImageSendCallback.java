/*
 * Send callback for an image message row. onError and onSuccess first call updateTimestamp with
 * the captured timestamp, then post a runnable so view changes happen on the UI thread. Success
 * hides the progress views, and failure also shows the error icon and a toast. onProgress only
 * updates the percent text.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class ImageSendCallback implements EMCallBack {
    final ChatMessageAdapter adapter;
	private final EMMessage message;
	private final long timestamp;
	private final ChatViewHolder holder;
	ImageSendCallback(ChatMessageAdapter adapter, EMMessage message, long timestamp, ChatViewHolder holder) {
		this.adapter=adapter;
		this.message=message;
		this.timestamp=timestamp;
		this.holder=holder;
	}
	@Override
	public void onError(int code, String error) {
		adapter.updateTimestamp(message, timestamp);
		adapter.activity.runOnUiThread(new ImageFailureRunnable(this,holder));
	}
	@Override
	public void onProgress(final int progress, String status) {
		adapter.activity.runOnUiThread(new ImageProgressRunnable(this,holder,progress));
	}
	@Override
	public void onSuccess() {
		Log.d("msg", "send image message successfully");
		adapter.updateTimestamp(message, timestamp);
		adapter.activity.runOnUiThread(new ImageSuccessRunnable(this,holder));
	}
}
