/*
 * Caches one row's views so lookups happen only when a row is first inflated.
 */
package com.melrivik.teacher.model.schoolmanager.apply;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public TextView nameText;
	public TextView ageText;
	public TextView dateText;
	public TextView phoneText;
	public ImageView deleteButton;
}
