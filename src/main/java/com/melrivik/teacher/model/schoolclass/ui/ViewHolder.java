/*
 * Holds the two child views of one class-list row, so BanjiListAdapter looks them up once per
 * inflated row.
 */
package com.melrivik.teacher.model.schoolclass.ui;

import android.widget.Button;
import android.widget.TextView;

class ViewHolder {
	final BanjiListAdapter adapter;
	
	ViewHolder(BanjiListAdapter adapterIn) {
		adapter = adapterIn;
	}

	TextView nameView;
	Button actionButton;
}
