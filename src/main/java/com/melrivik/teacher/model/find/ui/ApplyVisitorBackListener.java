/*
 * Button listener that finishes ApplyVisitorActivity; it serves as the sent dialog's positive
 * button.
 */
package com.melrivik.teacher.model.find.ui;

import android.view.View;

class ApplyVisitorBackListener implements View.OnClickListener {

	final ApplyVisitorActivity activity;
	ApplyVisitorBackListener(ApplyVisitorActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
