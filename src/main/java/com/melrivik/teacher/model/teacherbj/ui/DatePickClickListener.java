/*
 * Applies the day picked in a choice dialog: listType 1 reads firstGroup and 2 reads secondGroup.
 * The chosen date and week go into the title bar, and statistics load for that date. The dialog is
 * dismissed in every case, even when listType matches neither group.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.content.DialogInterface;

import com.melrivik.teacher.model.teacherbj.entity.WeekDay;

class DatePickClickListener implements DialogInterface.OnClickListener {

	final KaoqinStaticsActivity activity;
	private final int listType;

	DatePickClickListener(final KaoqinStaticsActivity activity, final int listType) {
		this.activity = activity;
		this.listType = listType;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		WeekDay weekDay = null;
		if (listType == 1) {
			// which must be a valid index into the group; the dialog items were built from the
			// group in the same order.
			weekDay = (WeekDay) activity.firstGroup.get(which);
		} else if (listType == 2) {
			weekDay = (WeekDay) activity.secondGroup.get(which);
		}
		if (weekDay != null) {
			activity.titleText.setText(weekDay.date);
			activity.subtitleText.setText(weekDay.week);
			activity.loadStatistics(weekDay.date);
		}
		dialog.dismiss();
	}
}
