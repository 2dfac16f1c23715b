/*
 * Reads the blocked users on whatever thread runs this task, and posts only the display step to
 * the UI thread.
 */
package com.melrivik.teacher.im.chatui.ui;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

/**
 * 在工作线程读取群黑名单，然后在UI线程显示
 */
class BlacklistLoadTask implements Runnable {
	final GroupBlacklistActivity activity;

	BlacklistLoadTask(GroupBlacklistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<String> users;
		try {
			users = EMGroupManager.getInstance().getBlockedUsers(activity.groupId);
		} catch (EaseMobException e) {
			e.printStackTrace();
			users = new ArrayList<String>();
		}
		activity.runOnUiThread(new BlacklistShowTask(activity, users));
	}
}
