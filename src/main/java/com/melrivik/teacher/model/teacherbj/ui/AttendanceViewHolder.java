/*
 * Caches the three views of one attendance row so a recycled row can be rebound and its icon
 * changed on click.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.widget.ImageView;
import android.widget.TextView;

class AttendanceViewHolder {

	final AttendanceAdapter adapter;

	AttendanceViewHolder(final AttendanceAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView statusIcon;
	public ImageView avatar;
	public TextView nameText;
}
