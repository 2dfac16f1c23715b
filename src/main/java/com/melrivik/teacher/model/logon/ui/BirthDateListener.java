/*
 * Receives the date chosen in the child-info screen's date picker. It stores the year, the
 * zero-based month and the day back into that activity, then writes them as text into its birthday
 * label.
 */
package com.melrivik.teacher.model.logon.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthDateListener implements DatePickerDialog.OnDateSetListener {
	final RegisterGetChildInfoActivity activity;

	BirthDateListener(RegisterGetChildInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
		activity.birthYear = year;
		activity.birthMonth = monthOfYear;
		activity.birthDay = dayOfMonth;
		// 设置时间，请记住month要加1
		activity.birthdayText.setText(activity.birthYear + "-"
				+ (activity.birthMonth + 1) + "-" + activity.birthDay);
	}
}
