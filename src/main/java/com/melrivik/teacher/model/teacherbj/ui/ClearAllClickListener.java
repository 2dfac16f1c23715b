/*
 * Sets every item in activity.data.data to "0" and then redraws through refreshData. activity.data
 * must already be set; a null inner list skips the loop, but refreshData still runs.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.view.View;

import com.melrivik.teacher.model.teacherbj.entity.AttendanceItem;

import java.util.Iterator;

class ClearAllClickListener implements View.OnClickListener {

	final KaoqinStaticsActivity activity;

	ClearAllClickListener(final KaoqinStaticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		if (activity.data.data != null) {
			final Iterator iterator = activity.data.data.iterator();
			while (iterator.hasNext()) {
				((AttendanceItem) iterator.next()).isArrive = "0";
			}
		}
		activity.refreshData();
	}
}
