/*
 * Routes taps on the profile tab's rows by view id. The head-picture and settings rows launch
 * their screens through ActivityLauncher, and the recommend row records the event "0005_recommend"
 * before showing the share dialog. Other ids are ignored.
 */
package com.melrivik.teacher.model.my.ui;

import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.util.ActivityLauncher;

class MyFragmentClickListener implements View.OnClickListener {
	final MyFragment fragment;

	MyFragmentClickListener(MyFragment fragmentIn) {
		fragment = fragmentIn;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myHeadPicLayout:
			ActivityLauncher.launch(fragment.activity, SetHeadPicActivity.class);
			break;
		case R.id.settingLayout:
			ActivityLauncher.launch(fragment.activity, SettingActivity.class);
			break;
		case R.id.recommendLayout:
			fragment.activity.recordEvent("0005_recommend");
			fragment.showShareDialog();
			break;
		default:
			break;
		}
	}
}
