package com.melrivik.teacher.model.growth.picker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Copies the picked date into DatePopup's fields and text views.
 */
class DateSetHandler implements DatePickerDialog.OnDateSetListener{

	final DatePopup outer;
	DateSetHandler(DatePopup popup){
		this.outer=popup;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		
		outer.year = year;
		outer.month = month;
		outer.day = dayOfMonth;

		outer.yearView.setText("" + year);
		// Stored zero-based but shown one-based, e.g. 0 is displayed as "1".
		outer.monthView.setText("" + (month + 1));

		outer.dayView.setText("" + dayOfMonth);
		
	}
	
}
