/*
 * Keeps an AuthUser's checked flag and the adapter's selectedItems list in step with the checkbox.
 * The user is looked up by the position fixed when this listener was created.
 */
package com.melrivik.teacher.model.schoolmanager.ui;

import android.widget.CompoundButton;

import com.melrivik.teacher.model.schoolmanager.entity.AuthUser;

class AuthCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	private final int position;
	final AuthAdapter adapter;

	AuthCheckChangeListener(AuthAdapter authadapter, int position) {
		adapter = authadapter;
		this.position = position;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
		if (isChecked) {
			AuthUser authuser = (AuthUser) adapter.activity.users.get(position);
			authuser.checked = true;
			// Removing before adding keeps a user at most once in selectedItems, even if a check
			// event repeats.
			adapter.selectedItems.remove(authuser);
			adapter.selectedItems.add(authuser);
		} else {
			AuthUser authuser = (AuthUser) adapter.activity.users.get(position);
			authuser.checked = false;
			adapter.selectedItems.remove(authuser);
		}
	}
}
