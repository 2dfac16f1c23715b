/*
 * Tracks an image send without touching timestamps. Progress reaches the percent text only when
 * the message type is IMAGE. Success posts ImageSendSuccessRunnable, which hides the progress
 * views and refreshes the whole adapter.
 */
package com.melrivik.teacher.im.chatui.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class ImageSendProgressCallback implements EMCallBack {
    final ChatMessageAdapter adapter;
	private final EMMessage message;
	private final ChatViewHolder holder;
	ImageSendProgressCallback(ChatMessageAdapter adapter, EMMessage message, ChatViewHolder holder) {
		this.adapter=adapter;
		this.message=message;
		this.holder=holder;
	}
	@Override
	public void onSuccess() {
		adapter.activity.runOnUiThread(new ImageSendSuccessRunnable(this,message,holder));
	}
	@Override
	public void onError(int code, String error) {}
	@Override
	public void onProgress(final int progress, String status) {
		if(message.getType() == EMMessage.Type.IMAGE){
			adapter.activity.runOnUiThread(new ImageProgressRunnable(this,holder,progress));
		}
	}
}
