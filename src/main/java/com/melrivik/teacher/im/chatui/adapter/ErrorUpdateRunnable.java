/*
 * SendStatusCallback.onError posts this to the UI thread, and it hides the holder's progress bar
 * with INVISIBLE, so the row keeps its layout space.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.view.View;

class ErrorUpdateRunnable implements Runnable {
	final SendStatusCallback sendCallback;
	private final ChatViewHolder holder;
	ErrorUpdateRunnable(SendStatusCallback sendCallback, ChatViewHolder holder) {
		this.sendCallback=sendCallback;
		this.holder=holder;
	}
	@Override
	public void run() {
		holder.progressBar.setVisibility(View.INVISIBLE);
	}
}
