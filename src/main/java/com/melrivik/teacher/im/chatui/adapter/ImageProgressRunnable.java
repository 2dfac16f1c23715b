package com.melrivik.teacher.im.chatui.adapter;

class ImageProgressRunnable implements Runnable {
	final ImageSendProgressCallback callback;
	private final ChatViewHolder holder;
	private final int progress;
	ImageProgressRunnable(ImageSendProgressCallback callback, ChatViewHolder holder, int progress) {
		this.callback=callback;
		this.holder=holder;
		this.progress=progress;
	}
	@Override
	public void run() {
		holder.percentText.setText(progress + "%");
	}
}
