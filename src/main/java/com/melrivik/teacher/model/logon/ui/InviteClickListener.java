/*
 * Handles the "build now" button of the create-family dialog. It opens the invite-member screen
 * with the new account id, the child id and the registration data.
 */
package com.melrivik.teacher.model.logon.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.model.my.ui.InviteOtherMemberActivity;

class InviteClickListener implements android.view.View.OnClickListener {
	final RegisterParentAccountActivity activity;
	private final String childId;
	private final String userId;

	InviteClickListener(RegisterParentAccountActivity activity,
			String submitId, String childId) {
		this.activity = activity;
		userId = submitId;
		this.childId = childId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, InviteOtherMemberActivity.class);
		intent.putExtra("id", userId);
		intent.putExtra("child_id", childId);
		intent.putExtra("RegisterInfoBean", activity.registerInfo);
		// Request code 1021 is matched in RegisterParentAccountActivity.onActivityResult, which
		// passes a RESULT_OK result on and finishes that screen.
		activity.startActivityForResult(intent, 1021);
	}
}
