/*
 * Opens OtherGrowthActivity for the member this detail screen shows, passed under "PhoneUserBean".
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.model.growth.ui.OtherGrowthActivity;

/**
 * 点击孩子的成长记
 */
class DetailClickListener implements View.OnClickListener {
	final MemberDetailActivity activity;

	DetailClickListener(MemberDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, OtherGrowthActivity.class).putExtra("PhoneUserBean", activity.member));
	}
}
