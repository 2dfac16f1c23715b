/*
 * Wraps one action sheet button: the given listener runs if there is one, then the sheet is
 * dismissed. Every button therefore closes the sheet, and a null listener makes a plain close
 * button.
 */
package com.melrivik.teacher.view;

import android.view.View;

class ActionSheetClickListener implements View.OnClickListener {

	final ActionSheetDialog dialog;
	private final View.OnClickListener listener;

	ActionSheetClickListener(final ActionSheetDialog dialog, final View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(final View v) {
		// The caller's listener runs first, while the dialog is still showing.
		if (listener != null) {
			listener.onClick(v);
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
