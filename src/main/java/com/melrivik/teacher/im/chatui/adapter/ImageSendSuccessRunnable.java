/*
 * Runs on the UI thread after ImageSendProgressCallback.onSuccess. For IMAGE messages it hides the
 * progress bar and percent text. For every type it then calls notifyDataSetChanged so the list
 * rebinds its rows.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class ImageSendSuccessRunnable implements Runnable {
	final ImageSendProgressCallback callback;
	private final EMMessage message;
	private final ChatViewHolder holder;
	ImageSendSuccessRunnable(ImageSendProgressCallback callback, EMMessage message, ChatViewHolder holder) {
		this.callback=callback;
		this.message=message;
		this.holder=holder;
	}
	@Override
	public void run() {
		if(message.getType() == EMMessage.Type.IMAGE){
			holder.progressBar.setVisibility(View.GONE);
			holder.percentText.setVisibility(View.GONE);
		}
		callback.adapter.notifyDataSetChanged();
	}
}
