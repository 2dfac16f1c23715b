/*
 * Routes taps on the about screen's three rows: the feature introduction row opens
 * HomeGuideActivity, the user agreement row opens UserAgreementActivity, and the contact row opens
 * ContactUsActivity, each launched from the held AboutUsActivity.
 */
package com.melrivik.teacher.model.my.ui;

import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.home.ui.HomeGuideActivity;
import com.melrivik.teacher.util.ActivityLauncher;

class AboutUsClickListener implements View.OnClickListener {
	
	final AboutUsActivity activity;

	
	AboutUsClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Any other view id falls through the switch and does nothing.
		switch(v.getId()) {
		case R.id.func_introduce_layout:
			ActivityLauncher.launch(activity, HomeGuideActivity.class);
			break;
		case R.id.user_agreement_layout:
			ActivityLauncher.launch(activity, UserAgreementActivity.class);
			break;
		case R.id.contact_us_layout:
			ActivityLauncher.launch(activity, ContactUsActivity.class);
			break;
		}
	}
}
