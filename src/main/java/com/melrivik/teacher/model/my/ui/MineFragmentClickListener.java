/*
 * Dispatches taps from MineFragment by view id. Avatar, settings, invite-others and add-child each
 * open their own activity from the fragment's host activity, and invite-friends records an event
 * before showing the share dialog.
 */
package com.melrivik.teacher.model.my.ui;

import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.util.ActivityLauncher;

class MineFragmentClickListener implements View.OnClickListener {
	final MineFragment fragment;
	
	MineFragmentClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.head_pic_btn:
			ActivityLauncher.launch(fragment.activity, SetHeadPicActivity.class);
			break;
		case R.id.setting_img:
			ActivityLauncher.launch(fragment.activity, SettingActivity.class);
			break;
			// The "0005_recommend" event is recorded before the dialog opens, so it counts taps
			// whether or not the user then confirms the share.
			case R.id.invite_friends_layout:
				fragment.activity.recordEvent("0005_recommend");
				fragment.showShareDialog();
				break;
		case R.id.invite_others_layout:
			ActivityLauncher.launch(fragment.activity, InviteOtherMemberActivity.class);
			break;
		case R.id.add_child_layout:
			ActivityLauncher.launch(fragment.activity, AddChildActivity.class);
			break;
		}
	}
}
