/*
 * Moves the toast onto the activity's UI thread from whatever thread runs this runnable, then
 * ImLoginFailNotifier shows it.
 */
package com.melrivik.teacher.model.home.ui;

class ImLoginFailRunner implements Runnable   {
	final MainLoginCallback owner;

	ImLoginFailRunner(MainLoginCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// A toast must be shown on the UI thread, so the notifier is posted there rather than run
		// directly.
		owner.activity.runOnUiThread( new ImLoginFailNotifier(this));
	}

}
