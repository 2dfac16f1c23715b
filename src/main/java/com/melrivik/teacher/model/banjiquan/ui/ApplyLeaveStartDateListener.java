/*
 * Copies the date picked in the start-date dialog onto the activity's start fields, then has the
 * activity redraw its start-date text.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ApplyLeaveStartDateListener implements DatePickerDialog.OnDateSetListener {

	final ApplyLeaveActivity activity;
	
	ApplyLeaveStartDateListener(ApplyLeaveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.startYear = year;
		// Month arrives zero-based from the dialog (January is 0) and is stored unchanged.
		activity.startMonth = monthOfYear;
		activity.startDay = dayOfMonth;
		activity.updateStartDateText();
	}

}
