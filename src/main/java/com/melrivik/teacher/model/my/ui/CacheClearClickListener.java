/*
 * Positive-button handler for the clear-cache dialog that hands the activity's single
 * cacheClearThread to the application's executor as a Runnable.
 */
package com.melrivik.teacher.model.my.ui;

import android.view.View;

import com.melrivik.teacher.MelrivikApplication;

class CacheClearClickListener implements View.OnClickListener {
	final SettingActivity activity;
	
	CacheClearClickListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MelrivikApplication.getInstance().getExecutor().execute(activity.cacheClearThread);
	}
}
