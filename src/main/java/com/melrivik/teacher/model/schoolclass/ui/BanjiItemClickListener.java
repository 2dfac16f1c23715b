/*
 * Handles the action button of one row in the class list. It stores the row's class id as the
 * session's selected class and opens BanjiActivity titled with the class name. The position is
 * fixed when BanjiListAdapter binds the row, and with no session the tap does nothing.
 */
package com.melrivik.teacher.model.schoolclass.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.model.logon.bean.ClassInfo;
import com.melrivik.teacher.model.teacherbj.ui.BanjiActivity;

class BanjiItemClickListener implements View.OnClickListener {
	final BanjiListAdapter adapter;
	
	private final int position;
	
	BanjiItemClickListener(BanjiListAdapter adapterIn, int positionIn) {
		adapter = adapterIn;
		position = positionIn;
	}

	@Override
	public void onClick(View v) {
		if (MelrivikApplication.getInstance().session != null) {
			MelrivikApplication.getInstance().session.selectedClassId = ((ClassInfo)adapter.activity.classList.get(position)).classId;
			Intent intent = new Intent(adapter.activity, BanjiActivity.class);
			intent.putExtra("title", ((ClassInfo)adapter.activity.classList.get(position)).className);
			adapter.activity.startActivity(intent);
		}
	}

}
