/*
 * Runs a negative button's caller listener with the button, then closes the dialog if
 * dismissOnConfirm is on and it is showing.
 */
package com.melrivik.teacher.view;

import android.view.View;
import android.widget.Button;

class NegativeButtonListener implements View.OnClickListener {

	final CommonDialog dialog;
	private final View.OnClickListener listener;
	private final Button button;

	NegativeButtonListener(final CommonDialog dialog, final View.OnClickListener listener, final Button button) {
		this.dialog = dialog;
		this.listener = listener;
		this.button = button;
	}

	@Override
	public void onClick(final View v) {
		// The caller's listener runs before dismissal, so it can still read the dialog's state; a
		// null listener only closes.
		if (listener != null) {
			listener.onClick(button);
		}
		if (dialog.dismissOnConfirm && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
