/*
 * Dispatches taps on SettingActivity's rows by view id. Several rows open other screens, the cache
 * row asks for confirmation, the update row runs an UpdateChecker, feedback calls back into the
 * activity, and logout ends the session and returns to the login screen.
 */
package com.melrivik.teacher.model.my.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.logon.ui.LogonActivity;
import com.melrivik.teacher.model.my.update.UpdateChecker;
import com.melrivik.teacher.util.ActivityLauncher;

class SettingClickListener implements View.OnClickListener {
	
	final SettingActivity activity;
	
	SettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.head_pic_btn:
			ActivityLauncher.launch(activity, SetHeadPicActivity.class);
			break;
		case R.id.about_layout:
			ActivityLauncher.launch(activity, AboutUsActivity.class);
			break;
		case R.id.contact_us_layout:
			ActivityLauncher.launch(activity, ContactUsActivity.class);
			break;
		case R.id.cache_layout:
			activity.confirmClearCache();
			break;
		case R.id.update_layout://检查应用更新
			new UpdateChecker(activity, false).check();
			break;
		case R.id.feedback_layout:
			activity.openFeedback();
			break;
		case R.id.modify_pwd_layout:
			ActivityLauncher.launch(activity, ModifyPwdActivity.class);
			break;
		case R.id.logoutBtn://退出
			// Logout records the event, clears the session, starts LogonActivity and finishes this
			// screen, in that order.
			activity.recordEvent("0005_logout");
			//清空当前会话
			MelrivikApplication.getInstance().clearSession();
			
			//转到登录界面
			Intent intent = new Intent(activity, LogonActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing LogonActivity in the
			// task instead of stacking a new one on top of them.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			MelrivikApplication.getInstance().clearSession();
			activity.finish();
			
			break;
		}
	}
}
