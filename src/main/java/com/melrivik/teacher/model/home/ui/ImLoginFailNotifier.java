/*
 * Posted to the UI thread by ImLoginFailRunner; shows a fixed toast through the activity that
 * MainLoginCallback holds.
 */
package com.melrivik.teacher.model.home.ui;

class ImLoginFailNotifier implements Runnable {
	final ImLoginFailRunner runner;

	ImLoginFailNotifier(ImLoginFailRunner runner) {
		this.runner = runner;
	}

	@Override
	public void run() {
		// The activity is reached through the runner and its owner, so this must run after both
		// are constructed.
		runner.owner.activity.showToast("登录IM失败");
	}

}
