/*
 * Does nothing on click; setting it on a view makes that view clickable and the consumer of its
 * taps.
 */
package com.melrivik.teacher.view;

import android.view.View;

class ClickConsumer implements View.OnClickListener {

	final CommonDialog dialog;

	ClickConsumer(final CommonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		// A tap on the dialog's own body is taken here, so it doesn't reach the frame, which
		// closes the dialog on taps outside the body.
	}
}
