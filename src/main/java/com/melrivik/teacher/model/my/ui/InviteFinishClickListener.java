/*
 * Finishes the invite screen on tap. It records the "0005_inviteend" event and sets RESULT_OK so
 * that a caller that started it for a result sees success.
 */
package com.melrivik.teacher.model.my.ui;

import android.app.Activity;
import android.view.View;

class InviteFinishClickListener implements View.OnClickListener {
	final InviteOtherMemberActivity activity;
	
	InviteFinishClickListener(InviteOtherMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.trackEvent("0005_inviteend");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
