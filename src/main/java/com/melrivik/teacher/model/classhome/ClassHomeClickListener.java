/*
 * Routes clicks from the class home screen. The notice, homework and photo entries each start a
 * list activity with a type extra, the chat entry records an event and opens the chat screen, and
 * the class name opens a class picker. The type values 5, 11 and 13 match the ids that
 * ClassHomeFragment joins with the school id for its badge preferences.
 */
package com.melrivik.teacher.model.classhome;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.ui.ImMainAtivity;
import com.melrivik.teacher.model.banjiquan.list.FilterPopup;
import com.melrivik.teacher.model.banjiquan.ui.BanjiPhotosListActivity;
import com.melrivik.teacher.model.banjiquan.ui.NoticeListActivity;
import com.melrivik.teacher.util.ActivityLauncher;

class ClassHomeClickListener implements View.OnClickListener {
	final ClassHomeFragment owner;

	ClassHomeClickListener(ClassHomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		// Clicks on view ids that have no case here are ignored.
		switch (view.getId()) {

		case R.id.notice_layout:// 班级通知
			intent = new Intent(owner.activity, NoticeListActivity.class);
			// Notices and homework both open NoticeListActivity; only the type extra, 5 or 11,
			// tells them apart.
			intent.putExtra("type", "5");
			owner.activity.startActivity(intent);

			break;
		case R.id.liaotian_layout:

			owner.activity.recordEvent("0004_schoolchat");
			ActivityLauncher.launch(owner.activity, ImMainAtivity.class);

			break;
		case R.id.photos_layout:// 班级相册
			intent = new Intent(owner.activity, BanjiPhotosListActivity.class);
			intent.putExtra("type", "13");
			owner.activity.startActivity(intent);
			break;
		case R.id.homework_layout:// 作业通知
			intent = new Intent(owner.activity, NoticeListActivity.class);
			intent.putExtra("type", "11");
			owner.activity.startActivity(intent);

			break;

		case R.id.classname_textview:

			// The picker opens only when there is more than one class; with no session, no class
			// list, or a single class, the click does nothing.
			if (MelrivikApplication.getInstance().session != null && MelrivikApplication.getInstance().session.classes != null && MelrivikApplication.getInstance().session.classes.size() > 1) {

				// Built once with the class list of that moment; each click passes
				// session.classIndex.
				if (owner.popup == null)
					owner.popup = new FilterPopup(owner.activity, MelrivikApplication.getInstance().session.classes, owner.selectListener);
				owner.popup.show(owner.classNameView, MelrivikApplication.getInstance().session.classIndex);
			}

			break;

		}
	}
}
