/*
 * Polls the message on each timer tick. It always shows the progress views first and writes the
 * progress, so 60 becomes "60%". Once status is SUCCESS or FAIL, it hides the progress views and
 * cancels the timer. On FAIL it also shows the error icon and toasts the send-fail text followed
 * by the check-network text.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.melrivik.teacher.R;

import java.util.Timer;

class ProgressUpdateRunnable implements Runnable {
	final ProgressTimerTask task;
	private final ChatViewHolder holder;
	private final EMMessage message;
	private final Timer timer;
	ProgressUpdateRunnable(ProgressTimerTask task, ChatViewHolder holder, EMMessage message, Timer timer) {
		this.task=task;
		this.holder=holder;
		this.message=message;
		this.timer=timer;
	}
	@Override
	public void run() {
	    holder.progressBar.setVisibility(View.VISIBLE);
	    holder.percentText.setVisibility(View.VISIBLE);
	    holder.percentText.setText(message.progress + "%");
		if(message.status==EMMessage.Status.SUCCESS){
		    holder.progressBar.setVisibility(View.INVISIBLE);
		    holder.percentText.setVisibility(View.INVISIBLE);
			// Cancelling the timer stops further ticks; without it, a runnable would keep being
			// posted for a message that has already finished.
			timer.cancel();
		}else if(message.status==EMMessage.Status.FAIL){
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.percentText.setVisibility(View.INVISIBLE);
			holder.errorIcon.setVisibility(View.VISIBLE);
			Toast.makeText(task.adapter.activity, task.adapter.activity.getString(R.string.send_fail) + task.adapter.activity.getString(R.string.check_network), Toast.LENGTH_SHORT).show();
			timer.cancel();
		}
	}
}
