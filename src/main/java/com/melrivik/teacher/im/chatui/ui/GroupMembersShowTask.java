/*
 * Runs on the UI thread with a freshly fetched group: it stores it, titles the screen with name
 * and member count, and replaces the list with the members.
 */
package com.melrivik.teacher.im.chatui.ui;

import com.easemob.chat.EMGroup;

class GroupMembersShowTask implements Runnable {
	final GroupListActivity activity;
	private final EMGroup group;

	GroupMembersShowTask(GroupListActivity activity, EMGroup group) {
		this.activity = activity;
		this.group = group;
	}

	@Override
	public void run() {
		activity.group = group;
		// Example: a group "Class 1" with 30 affiliations gets the title "Class 1(30人)".
		activity.setActionBarTitle(group.getGroupName() + "(" + group.getAffiliationsCount() + "人)");
		activity.adapter.clear();
		activity.adapter.addAll(group.getMembers());
	}
}
