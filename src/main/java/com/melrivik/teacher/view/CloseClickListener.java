/*
 * Closes the owning CommonDialog when its outer frame is tapped, but only while touch-outside
 * cancelling is on and the dialog is showing.
 */
package com.melrivik.teacher.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final CommonDialog dialog;

	CloseClickListener(final CommonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		if (dialog.cancelOnTouchOutside && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
