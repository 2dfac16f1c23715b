/*
 * Later button of the optional-update dialog. Its click handler runs no code of its own, so the
 * check ends there.
 */
package com.melrivik.teacher.model.my.update;

import android.view.View;

class UpdateLaterListener implements View.OnClickListener {

	final UpdateChecker checker;

	UpdateLaterListener(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(View v) {
		
	}
}
