/*
 * Closes ModifyPwdActivity when the success dialog's button is tapped, reaching the activity
 * through the ModifyPwdHandler that built this listener.
 */
package com.melrivik.teacher.model.my.ui;

import android.view.View;

class ModifyPwdDoneClickListener implements View.OnClickListener {
	final ModifyPwdHandler handler;
	
	ModifyPwdDoneClickListener(ModifyPwdHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		handler.activity.finish();
	}
}
