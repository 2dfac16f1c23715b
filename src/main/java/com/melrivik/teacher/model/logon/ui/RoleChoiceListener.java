package com.melrivik.teacher.model.logon.ui;

import android.content.DialogInterface;

class RoleChoiceListener implements DialogInterface.OnClickListener {
	final LogonActivity activity;

	RoleChoiceListener(LogonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.roleIndex = which;
		activity.roleText
				.setText(LogonActivity.roleNames[activity.roleIndex]);
		dialog.dismiss();
	}
}
