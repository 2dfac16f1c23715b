/*
 * Writes one progress value into the holder's percent text, so 45 becomes "45%". Both image
 * callbacks post it to the UI thread from onProgress.
 */
package com.melrivik.teacher.im.chatui.adapter;

import com.easemob.EMCallBack;

class ImageProgressRunnable implements Runnable {
	final EMCallBack callback;
	private final ChatViewHolder holder;
	private final int progress;
	ImageProgressRunnable(EMCallBack callback, ChatViewHolder holder, int progress) {
		this.callback=callback;
		this.holder=holder;
		this.progress=progress;
	}
	@Override
	public void run() {
		holder.percentText.setText(progress + "%");
	}
}
