/*
 * Date picker callback that stores the chosen date in ApplyVisitorActivity's fields and shows it
 * in the birthday label.
 */
package com.melrivik.teacher.model.find.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ApplyVisitorDateListener implements DatePickerDialog.OnDateSetListener {
	
	final ApplyVisitorActivity activity;
	ApplyVisitorDateListener(ApplyVisitorActivity activity){
		this.activity = activity;
	}
	@Override
	public void onDateSet(DatePicker view, int year,
			int monthOfYear, int dayOfMonth) {
		activity.year = year;
		activity.month = monthOfYear;
		activity.day = dayOfMonth;

		// The month is stored zero-based but shown plus one, without zero padding: monthOfYear 2
		// and day 5 display as year-3-5.
		activity.birthdayText.setText(new StringBuilder().append(activity.year).append("-")
				.append(activity.month + 1).append("-")
				.append(activity.day));
	}
}
