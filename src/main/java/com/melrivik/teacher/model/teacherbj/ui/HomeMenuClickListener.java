/*
 * Routes taps on the class-circle menu to their targets: notice lists by type, the photo list, the
 * leave list, the attendance hub, chat, the application list, closing the host, or the class
 * picker. It works through the fragment's host activity, anchor text and callback, and keeps the
 * picker on the fragment.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.ui.ImMainAtivity;
import com.melrivik.teacher.model.banjiquan.list.FilterPopup;
import com.melrivik.teacher.model.banjiquan.ui.BanjiPhotosListActivity;
import com.melrivik.teacher.model.banjiquan.ui.LeaveListActivity;
import com.melrivik.teacher.model.banjiquan.ui.NoticeListActivity;
import com.melrivik.teacher.util.ActivityLauncher;

class HomeMenuClickListener implements View.OnClickListener {

	final HomeMenuFragment fragment;
	
	HomeMenuClickListener(HomeMenuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {

		Intent intent;

		switch (v.getId()) {
		case R.id.banjiquan_menu_issue:
			intent = new Intent(fragment.activity, NoticeListActivity.class);
			// The type extra tells NoticeListActivity which list to show; the four notice-style
			// entries differ only in this value.
			intent.putExtra("type", "6");
			fragment.activity.startActivity(intent);
			break;

		case R.id.banjiquan_menu_note:
			intent = new Intent(fragment.activity, NoticeListActivity.class);
			intent.putExtra("type", "7");
			fragment.activity.startActivity(intent);
			break;

		case R.id.banjiquan_menu_joke:
			intent = new Intent(fragment.activity, NoticeListActivity.class);
			intent.putExtra("type", "8");
			fragment.activity.startActivity(intent);
			break;

		case R.id.banjiquan_menu_activity:
			// The activity entry opens the photo list instead, with type "10".
			intent = new Intent(fragment.activity, BanjiPhotosListActivity.class);
			intent.putExtra("type", "10");
			fragment.activity.startActivity(intent);
			break;
			
		case R.id.banjiquan_menu_leivng:
			intent = new Intent(fragment.activity, NoticeListActivity.class);
			intent.putExtra("type", "9");
			fragment.activity.startActivity(intent);
			break;
			
		case R.id.kaoqin_leave:
			ActivityLauncher.launch(fragment.activity, LeaveListActivity.class);
			break;	
		case R.id.kaoqin_default:
			ActivityLauncher.launch(fragment.activity, BanjiKaoqinActivity.class);
			break;		
		case R.id.banjiquan_menu_talk:
			ActivityLauncher.launch(fragment.activity, ImMainAtivity.class);
			break;
		// Only wired when the fragment is hosted with a source tag.
		case R.id.header_action_goback:
			fragment.activity.finish();
			break;
		case R.id.banjiquan_menu_classname:
			// With one class or none, or no session, the tap does nothing.
			if (MelrivikApplication.getInstance().session != null
					&& MelrivikApplication.getInstance().session.classes != null
					&& MelrivikApplication.getInstance().session.classes.size() > 1) {

				// Created on first use and kept on the fragment, so later taps reuse the same
				// popup and its ClassSelectCallback.
				if (fragment.classPicker == null) {
					fragment.classPicker = new FilterPopup(fragment.activity,
							MelrivikApplication.getInstance().session.classes, fragment.callback);
				}
				// The session's class index marks the current class in the popup.
				fragment.classPicker.show(fragment.classNameText,
						MelrivikApplication.getInstance().session.classIndex);

				fragment.activity.recordEvent("0002_changeclass");
			}
			break;
			

		case R.id.teacherbj_apply:
			ActivityLauncher.launch(fragment.activity, ApplyBoundListActivity.class);
			break;
		}
	}
}
