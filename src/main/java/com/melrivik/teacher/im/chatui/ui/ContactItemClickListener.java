/*
 * Passes the position of the clicked row unchanged to the activity's selectContact, so the
 * activity decides what that position means.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final PickContactNoCheckboxActivity activity;

	ContactItemClickListener(PickContactNoCheckboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectContact(position);
	}
}
