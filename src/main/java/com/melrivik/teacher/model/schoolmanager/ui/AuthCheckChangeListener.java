package com.melrivik.teacher.model.schoolmanager.ui;

import android.widget.CompoundButton;

import com.melrivik.teacher.model.schoolmanager.entity.AuthUser;

/**
 * Keeps AuthUser.checked and selectedItems in step with one row's checkbox.
 */
class AuthCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	private final int position;
	final AuthAdapter adapter;

	AuthCheckChangeListener(AuthAdapter authadapter, int i) {
		adapter = authadapter;
		position = i;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			AuthUser authuser = (AuthUser) adapter.activity.users.get(position);
			authuser.checked = true;
			// Removing before adding keeps each user in selectedItems at most once, even if the
			// checkbox reports checked twice.
			adapter.selectedItems.remove(authuser);
			adapter.selectedItems.add(authuser);
		} else {
			AuthUser authuser1 = (AuthUser) adapter.activity.users.get(position);
			authuser1.checked = false;
			adapter.selectedItems.remove(authuser1);
		}
	}
}
