/*
 * Caches an item's checkbox in its view tag, so recycled views skip lookups.
 */
package com.melrivik.teacher.model.schoolmanager.ui;

import android.widget.CheckBox;

class AuthViewHolder {
	final AuthAdapter adapter;
	public CheckBox checkBox;

	AuthViewHolder(AuthAdapter authadapter) {
		adapter = authadapter;
	}
}
