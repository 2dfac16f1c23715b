/*
 * A Runnable that shows the activity's toast for a failed removal from the blacklist.
 */
package com.melrivik.teacher.im.chatui.ui;

class BlacklistErrorTask implements Runnable {
	final GroupBlacklistActivity activity;

	BlacklistErrorTask(GroupBlacklistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showToast("移出黑名单失败");
	}
}
