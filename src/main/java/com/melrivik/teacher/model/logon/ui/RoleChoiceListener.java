/*
 * Applies a role picked in the login dialog. It stores the index in roleIndex and shows the
 * matching roleNames label. It shows the register button only for index 0, then closes the dialog.
 */
package com.melrivik.teacher.model.logon.ui;

import android.content.DialogInterface;
import android.view.View;

import com.melrivik.teacher.R;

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
		activity.findViewById(R.id.btn_register).setVisibility(which == 0 ? View.VISIBLE : View.GONE);
		dialog.dismiss();
	}
}
