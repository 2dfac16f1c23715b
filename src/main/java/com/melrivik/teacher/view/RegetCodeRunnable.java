/*
 * Reposts itself on the button's handler every second while seconds is above zero, counting down
 * by one per run.
 */
package com.melrivik.teacher.view;

import com.melrivik.teacher.R;

/**
 * One step of the countdown: the button shows "60s" down to "1s", one a second, and is disabled
 * meanwhile. After that it is enabled again with the "get again" text, and the count restarts at
 * 60 for the next startCountdown.
 */
class RegetCodeRunnable implements Runnable {

	final RegetCodeButton button;
	int seconds = 60;

	RegetCodeRunnable(RegetCodeButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		if (seconds > 0) {
			button.setEnabled(false);
			button.setText(seconds + "s");
			// Decremented after display: the first run shows 60s and the last counting run 1s. The
			// run one second later restores the button.
			seconds--;
			button.handler.postDelayed(this, 1000);
		} else {
			button.setEnabled(true);
			button.setText(R.string.view_reget_code);
			seconds = 60;
		}
	}
}
