/*
 * Copies the date picked in the dialog into the popup's fields and labels; the month field keeps
 * the 0-based value while its label shows month + 1, so March (2) displays as 3.
 */
package com.melrivik.teacher.model.growth.picker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetHandler implements DatePickerDialog.OnDateSetListener{

	final DatePopup popup;
	DateSetHandler(DatePopup popup){
		this.popup=popup;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		
		popup.year = year;
		popup.month = month;
		popup.day = dayOfMonth;

		popup.yearView.setText("" + year);
		popup.monthView.setText("" + (month + 1));

		popup.dayView.setText("" + dayOfMonth);
		
	}
	
}
