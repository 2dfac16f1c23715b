/*
 * Runs on the UI thread after SendStatusCallback.onSuccess. It hides the progress bar with
 * INVISIBLE, then calls notifyDataSetChanged on the owning adapter so every row rebinds.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.view.View;

class SuccessUpdateRunnable implements Runnable {
	final SendStatusCallback sendCallback;
	private final ChatViewHolder holder;
	SuccessUpdateRunnable(SendStatusCallback sendCallback, ChatViewHolder holder) {
		this.sendCallback=sendCallback;
		this.holder=holder;
	}
	@Override
	public void run() {
		holder.progressBar.setVisibility(View.INVISIBLE);
		sendCallback.adapter.notifyDataSetChanged();
	}
}
