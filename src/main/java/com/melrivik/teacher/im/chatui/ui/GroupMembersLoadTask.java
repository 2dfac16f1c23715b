/*
 * Fetches the group from the server off the UI thread, then hands it to GroupMembersShowTask on
 * the UI thread; when the fetch fails the error is only printed and nothing on screen changes.
 */
package com.melrivik.teacher.im.chatui.ui;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * 在工作线程从服务器刷新群，然后在UI线程更新成员和标题
 */
class GroupMembersLoadTask implements Runnable {
	final GroupListActivity activity;

	GroupMembersLoadTask(GroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			EMGroup group = EMGroupManager.getInstance().getGroupFromServer(activity.groupId);
			activity.runOnUiThread(new GroupMembersShowTask(activity, group));
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}
}
