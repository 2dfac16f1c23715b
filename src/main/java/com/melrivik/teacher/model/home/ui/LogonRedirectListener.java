/*
 * Logs the user out on click: it clears the application session, opens LogonActivity and finishes
 * MainActivity, so Back does not return to the home screen.
 */
package com.melrivik.teacher.model.home.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.model.logon.ui.LogonActivity;

class LogonRedirectListener implements View.OnClickListener {

	final MainActivity activity;

	LogonRedirectListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MelrivikApplication.getInstance().clearSession();
		Intent intent = new Intent(activity, LogonActivity.class);
		// If LogonActivity is already in the task, the activities above it are removed instead of
		// a new copy being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		MelrivikApplication.getInstance().clearSession();
		activity.finish();
	}
}
