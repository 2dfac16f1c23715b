/*
 * Opens the detail screen for a clicked group member, passing the member and the group's name.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.im.chatui.model.UserInfo;

/**
 * 点击群成员：打开他的详细资料
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final GroupListActivity activity;

	GroupItemClickListener(GroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String username = activity.adapter.getItem(position);
		UserInfo member = MelrivikApplication.getInstance().getUserInfo(username);
		// A member with no cached UserInfo still opens, as a placeholder that has only its phone
		// set to the username.
		if (member == null) {
			member = new UserInfo();
			member.phone = username;
		}
		// Reads activity.group, which GroupMembersShowTask sets together with the member list.
		activity.startActivity(new Intent(activity, MemberDetailActivity.class).putExtra("PhoneUserBean", member)
				.putExtra("groupName", activity.group.getGroupName()));
	}
}
