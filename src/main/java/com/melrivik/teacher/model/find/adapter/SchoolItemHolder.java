/*
 * Holds the title TextView of one school row so SchoolListAdapter can reuse it without searching
 * the row again.
 */
package com.melrivik.teacher.model.find.adapter;

import android.widget.TextView;

public class SchoolItemHolder {
	public TextView title;
}
