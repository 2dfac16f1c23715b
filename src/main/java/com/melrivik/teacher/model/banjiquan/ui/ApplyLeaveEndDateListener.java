/*
 * Copies the date picked in the end-date dialog onto the activity's end fields, then has the
 * activity redraw its end-date text.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ApplyLeaveEndDateListener implements DatePickerDialog.OnDateSetListener {

	final ApplyLeaveActivity activity;
	
	ApplyLeaveEndDateListener (ApplyLeaveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.endYear = year;
		// Month arrives zero-based from the dialog (January is 0) and is stored unchanged.
		activity.endMonth = monthOfYear;
		activity.endDay = dayOfMonth;
		activity.updateEndDateText();
	}

}
