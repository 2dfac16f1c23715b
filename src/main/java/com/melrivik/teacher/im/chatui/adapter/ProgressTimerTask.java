/*
 * Timer tick for a sending message. Each run posts a ProgressUpdateRunnable to the UI thread,
 * because a TimerTask runs on the Timer's own thread. The timer is passed along so the runnable
 * can cancel it.
 */
package com.melrivik.teacher.im.chatui.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final ChatMessageAdapter adapter;
	private final ChatViewHolder holder;
	private final EMMessage message;
	private final Timer timer;
	ProgressTimerTask(ChatMessageAdapter adapter, ChatViewHolder holder, EMMessage message, Timer timer) {
		this.adapter=adapter;
		this.holder=holder;
		this.message=message;
		this.timer=timer;
	}
	@Override
	public void run() {
		adapter.activity.runOnUiThread(new ProgressUpdateRunnable(this,holder,message,timer));
	}
}
