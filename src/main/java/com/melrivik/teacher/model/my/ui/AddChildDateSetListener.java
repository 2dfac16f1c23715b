/*
 * Copies the date chosen in a date picker dialog into AddChildActivity's year, month and day
 * fields and shows it in the birthday text.
 */
package com.melrivik.teacher.model.my.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class AddChildDateSetListener implements DatePickerDialog.OnDateSetListener {
	final AddChildActivity activity;
	
	AddChildDateSetListener(AddChildActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.year = year;
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		// The picker's month is zero-based, so one is added only for display: picking 5 March 2015
		// stores month 2 and shows "2015-3-5", with no zero padding.
		activity.birthdayText.setText(new StringBuilder().append(activity.year).append("-")
				.append(activity.month + 1).append("-").append(activity.day).toString());
	}
}
