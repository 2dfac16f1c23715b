/*
 * Records an analytics event each time the remember-password box on the login screen changes, in
 * either direction. The preference itself is written only in enterMain.
 */
package com.melrivik.teacher.model.logon.ui;

import android.widget.CompoundButton;

class RememberPwdListener implements CompoundButton.OnCheckedChangeListener {
	final LogonActivity activity;

	RememberPwdListener(LogonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.trackEvent("0001_rememberpasswd");
	}
}
