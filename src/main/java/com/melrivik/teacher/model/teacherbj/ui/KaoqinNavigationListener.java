/*
 * Routes taps on the attendance screen: kaoqin_leave opens LeaveListActivity and kaoqin_default
 * opens KaoqinStaticsActivity. Views with any other id do nothing, so one instance can serve
 * several views.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.banjiquan.ui.LeaveListActivity;

class KaoqinNavigationListener implements View.OnClickListener {

	final BanjiKaoqinActivity activity;

	KaoqinNavigationListener(final BanjiKaoqinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.kaoqin_leave:
				final Intent intent = new Intent(activity, LeaveListActivity.class);
				activity.startActivity(intent);
				break;

			case R.id.kaoqin_default:
				final Intent statisticsIntent = new Intent(activity, KaoqinStaticsActivity.class);
				activity.startActivity(statisticsIntent);
				break;
		}
	}
}
