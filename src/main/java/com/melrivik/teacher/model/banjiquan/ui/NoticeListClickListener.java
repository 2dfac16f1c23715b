/*
 * Handles clicks for NoticeListActivity. Only the action button does anything: it opens
 * PubPicActivity with the activity's current type. It uses request code 1101, so the result comes
 * back to the activity's onActivityResult.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.growth.ui.PubPicActivity;

class NoticeListClickListener implements View.OnClickListener {
	final NoticeListActivity activity;

	NoticeListClickListener(NoticeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.action_button:
				intent = new Intent(activity, PubPicActivity.class);
				intent.putExtra("type", activity.type);
				activity.startActivityForResult(intent, 1101);
				break;
		}
	}
}
