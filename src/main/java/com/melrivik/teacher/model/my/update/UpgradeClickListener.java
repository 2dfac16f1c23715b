/*
 * Upgrade button of the optional-update dialog. It opens checker.versionInfo.url with an
 * ACTION_VIEW intent from the checker's activity, letting the system choose the app that shows it.
 */
package com.melrivik.teacher.model.my.update;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpgradeClickListener implements View.OnClickListener {

	final UpdateChecker checker;

	UpgradeClickListener(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse(checker.versionInfo.url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		checker.activity.startActivity(it);
	}
}
