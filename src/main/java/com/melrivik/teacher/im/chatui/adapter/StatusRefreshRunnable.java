/*
 * Runs on the UI thread through ChatMessageAdapter.refreshStatus and updates one row after a send
 * ends. It hides the progress views, and a FAIL status also shows the error icon and a toast built
 * from two string resources.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.melrivik.teacher.R;

class StatusRefreshRunnable implements Runnable {
	final ChatMessageAdapter adapter;
	private final EMMessage message;
	private final ChatViewHolder holder;
	StatusRefreshRunnable(ChatMessageAdapter adapter, EMMessage message, ChatViewHolder holder) {
		this.adapter=adapter;
		this.message=message;
		this.holder=holder;
	}
	@Override
	public void run() {
		holder.progressBar.setVisibility(View.GONE);
		holder.percentText.setVisibility(View.GONE);
		// Any status other than FAIL clears the error icon.
		if(message.status==EMMessage.Status.FAIL){
			holder.errorIcon.setVisibility(View.VISIBLE);
			Toast.makeText(adapter.activity, adapter.activity.getString(R.string.send_fail) + adapter.activity.getString(R.string.check_network), Toast.LENGTH_SHORT).show();
		}else{
			holder.errorIcon.setVisibility(View.GONE);
		}
	}
}
