/*
 * Send callback that reports only the final outcome. Success posts SuccessUpdateRunnable, which
 * hides the progress bar and refreshes the adapter. Error posts ErrorUpdateRunnable, which only
 * hides the bar. Progress is ignored.
 */
package com.melrivik.teacher.im.chatui.adapter;

import com.easemob.EMCallBack;

class SendStatusCallback implements EMCallBack {
    final ChatMessageAdapter adapter;
	private final ChatViewHolder holder;
	SendStatusCallback(ChatMessageAdapter adapter, ChatViewHolder holder) {
		this.adapter=adapter;
		this.holder=holder;
	}

	@Override
	public void onError(int code, String error) {
		adapter.activity.runOnUiThread(new ErrorUpdateRunnable(this,holder));
	}

	@Override
	public void onProgress(int progress, String status) {}

	@Override
	public void onSuccess() {
		adapter.activity.runOnUiThread(new SuccessUpdateRunnable(this,holder));
	}
}
