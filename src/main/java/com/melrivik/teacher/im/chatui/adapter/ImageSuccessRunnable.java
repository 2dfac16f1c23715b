/*
 * ImageSendCallback.onSuccess posts this to the UI thread. It hides the progress bar and percent
 * text with GONE and, unlike the failure path, leaves the error icon untouched.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.view.View;

class ImageSuccessRunnable implements Runnable {
	final ImageSendCallback callback;
	private final ChatViewHolder holder;
	ImageSuccessRunnable(ImageSendCallback callback, ChatViewHolder holder) {
		this.callback=callback;
		this.holder=holder;
	}
	@Override
	public void run() {
		holder.progressBar.setVisibility(View.GONE);
		holder.percentText.setVisibility(View.GONE);
	}
}
