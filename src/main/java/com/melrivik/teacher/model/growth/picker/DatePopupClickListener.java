package com.melrivik.teacher.model.growth.picker;

import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.util.DateUtils;

class DatePopupClickListener implements View.OnClickListener {

	final DatePopup outer;

	DatePopupClickListener(DatePopup popup) {
		this.outer = popup;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.year_picker:
		case R.id.month_picker:
		case R.id.day_picker:
			// Created once and then reused, so it reopens on the last picked date.
			if (outer.datePickerDialog == null) {
				outer.initDatePicker();
			}
			outer.datePickerDialog.show();
			break;

		case R.id.reset_btn:
			// -1 means no date has been set yet, so a toast is shown instead.
			if (outer.year != -1) {
				if (outer.callback != null) {
					// month is passed zero-based.
					outer.callback.onDateSelected(DateUtils.formatDate(outer.year, outer.month, outer.day));
				}
			} else {
				outer.activity.showToast("请选择查找日期");
			}
			break;

		default:
			break;
		}

	}
}
