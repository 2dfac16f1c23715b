/*
 * Handles taps in the date popup: a date field opens the picker dialog, creating it on first use,
 * and the confirm button sends the stored date to the callback or shows a toast while year is
 * still -1.
 */
package com.melrivik.teacher.model.growth.picker;

import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.util.DateUtils;

class DatePopupClickListener implements View.OnClickListener {

	final DatePopup popup;

	DatePopupClickListener(DatePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.year_picker:
		case R.id.month_picker:
		case R.id.day_picker:
			if (popup.datePickerDialog == null) {
				popup.initDatePicker();
			}
			popup.datePickerDialog.show();
			break;

		case R.id.reset_btn:
			if (popup.year != -1) {
				if (popup.callback != null) {
					popup.callback.onDateSelected(DateUtils.formatDate(popup.year, popup.month, popup.day));
				}
			} else {
				popup.activity.showToast("请选择查找日期");
			}
			break;

		default:
			break;
		}

	}
}
