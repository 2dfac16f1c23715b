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
	public void onError(int arg0, String arg1) {
		adapter.activity.runOnUiThread(new ErrorUpdateRunnable(this,holder));
	}

	@Override
	public void onProgress(int arg0, String arg1) {}

	@Override
	public void onSuccess() {
		adapter.activity.runOnUiThread(new SuccessUpdateRunnable(this,holder));
	}
}
