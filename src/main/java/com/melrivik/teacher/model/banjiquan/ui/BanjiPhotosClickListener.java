/*
 * Opens the picture publisher from the photo list's action button, passing the list's type so the
 * post goes to the same feed.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.growth.ui.PubPicActivity;

class BanjiPhotosClickListener implements View.OnClickListener {

	final BanjiPhotosListActivity activity;
	
	BanjiPhotosClickListener(BanjiPhotosListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.action_button:
			Intent intent = new Intent(activity, PubPicActivity.class);
			intent.putExtra("type", activity.type);
			// Request code 1102 is the code the activity's onActivityResult sees when the
			// publisher returns.
			activity.startActivityForResult(intent, 1102);
			break;
		}
	}
}
