/*
 * Runs on the UI thread after ImageSendCallback.onError reports a failed image send. It hides the
 * progress bar and percent text with GONE, shows the error icon and toasts the send-fail text
 * followed by the check-network text.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.view.View;
import android.widget.Toast;

import com.melrivik.teacher.R;

class ImageFailureRunnable implements Runnable {
	final ImageSendCallback callback;
	private final ChatViewHolder holder;
	ImageFailureRunnable(ImageSendCallback callback, ChatViewHolder holder) {
		this.callback=callback;
		this.holder=holder;
	}
	@Override
	public void run() {
		holder.progressBar.setVisibility(View.GONE);
		holder.percentText.setVisibility(View.GONE);
		holder.errorIcon.setVisibility(View.VISIBLE);
		Toast.makeText(callback.adapter.activity, callback.adapter.activity.getString(R.string.send_fail) + callback.adapter.activity.getString(R.string.check_network), Toast.LENGTH_SHORT).show();
	}
}
