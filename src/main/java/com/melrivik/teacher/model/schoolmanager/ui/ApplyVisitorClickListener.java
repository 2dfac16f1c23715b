/*
 * Toggles the visitor list between mode 1 and mode 2 on each tap of the action button. The
 * activity's mode, the adapter's mode and the button label change together. The label reads Done
 * while editing and Edit otherwise, and the event is tracked only when entering edit mode.
 */
package com.melrivik.teacher.model.schoolmanager.ui;

import android.view.View;

import com.melrivik.teacher.R;

class ApplyVisitorClickListener implements android.view.View.OnClickListener {
	final ApplyVisitorListActivity activity;

	ApplyVisitorClickListener(ApplyVisitorListActivity applyvisitorlistactivity) {
		activity = applyvisitorlistactivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_button:
			if (activity.mode == 1) {
				activity.trackEvent("schoolapplyedit");
				activity.mode = 2;// 切换为编辑模式
				activity.showActionButton("完成", activity.editClickListener);
				activity.adapter.setMode(activity.mode);
			}else{
				activity.mode = 1;
				activity.adapter.setMode(activity.mode);
				activity.showActionButton("编辑", activity.editClickListener);
			}
			break;
		default:
			break;
		}
	}
}
