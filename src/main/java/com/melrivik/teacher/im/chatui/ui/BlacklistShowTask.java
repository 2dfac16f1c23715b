/*
 * Runs on the UI thread: it installs a new BlacklistAdapter over the loaded users and hides the
 * activity's progress bar.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.view.View;

import java.util.List;

class BlacklistShowTask implements Runnable {
	final GroupBlacklistActivity activity;
	private final List<String> users;

	BlacklistShowTask(GroupBlacklistActivity activity, List<String> users) {
		this.activity = activity;
		this.users = users;
	}

	@Override
	public void run() {
		// A fresh adapter replaces any earlier one and is stored on the activity.
		activity.adapter = new BlacklistAdapter(activity, users);
		activity.blacklistView.setAdapter(activity.adapter);
		activity.progressBar.setVisibility(View.GONE);
	}
}
