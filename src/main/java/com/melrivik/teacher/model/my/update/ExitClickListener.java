/*
 * Exit button of the forced-update dialog; it ends the whole app through
 * MelrivikApplication.exitApp.
 */
package com.melrivik.teacher.model.my.update;

import android.view.View;

import com.melrivik.teacher.MelrivikApplication;

class ExitClickListener implements View.OnClickListener {

	final UpdateChecker checker;

	ExitClickListener(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(View v) {
		MelrivikApplication.getInstance().exitApp();
	}
}
