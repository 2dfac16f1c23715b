package com.melrivik.teacher.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final CommonDialog dialog;

	CancelClickListener(final CommonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		// Same flag as the frame listener, so both areas follow one setting.
		if (dialog.cancelOnTouchOutside && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
