/*
 * Lets a tap on an item toggle its checkbox, which in turn fires AuthCheckChangeListener; views
 * without a tag are ignored.
 */
package com.melrivik.teacher.model.schoolmanager.ui;

import android.view.View;

class AuthItemClickListener implements android.view.View.OnClickListener {
	final AuthAdapter adapter;

	AuthItemClickListener(AuthAdapter authadapter) {
		adapter = authadapter;
	}

	@Override
	public void onClick(View view) {
		AuthViewHolder authviewholder = (AuthViewHolder) view.getTag();
		if (authviewholder != null)
			authviewholder.checkBox.setChecked(!authviewholder.checkBox.isChecked());
	}
}
