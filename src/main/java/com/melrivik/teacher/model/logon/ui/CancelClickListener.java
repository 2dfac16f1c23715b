/*
 * Handles the "later" button of the create-family dialog. It reports RESULT_OK and closes the
 * parent-account screen, so the child-info screen's result handler sees request 1020 succeed and
 * closes too.
 */
package com.melrivik.teacher.model.logon.ui;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
	final RegisterParentAccountActivity activity;

	CancelClickListener(RegisterParentAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
