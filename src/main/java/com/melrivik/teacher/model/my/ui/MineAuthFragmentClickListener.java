/*
 * Dispatches taps from MineAuthFragment by view id. The avatar and settings entries open
 * SetHeadPicActivity and SettingActivity, invite-manager opens AuthManagerActivity, and
 * invite-friends records "0005_recommend" before showing the share dialog.
 */
package com.melrivik.teacher.model.my.ui;

import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.schoolmanager.ui.AuthManagerActivity;
import com.melrivik.teacher.util.ActivityLauncher;

class MineAuthFragmentClickListener implements View.OnClickListener {
	final MineAuthFragment fragment;

	MineAuthFragmentClickListener(MineAuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Every branch uses fragment.activity, so the fragment must be attached when a tap
		// arrives.
		switch (v.getId()) {
		case R.id.head_pic_btn:
			ActivityLauncher.launch(fragment.activity, SetHeadPicActivity.class);
			break;
		case R.id.setting_img:
			ActivityLauncher.launch(fragment.activity, SettingActivity.class);
			break;
		case R.id.invite_friends_layout:
			fragment.activity.recordEvent("0005_recommend");
			fragment.showShareDialog();
			break;
		case R.id.invite_manager_layout:
			ActivityLauncher.launch(fragment.activity, AuthManagerActivity.class);
			break;
		}
	}
}
