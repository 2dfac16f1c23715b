/*
 * Shows a drop-down popup with year, month and day fields and a confirm button, and reports the
 * chosen date to a DateCallback. The popup and its listeners are built in the constructor. The
 * DatePickerDialog is created lazily, on the first tap of a date field. DateSetHandler writes the
 * picked date into year, month and day, and DatePopupClickListener reads them back, so these
 * package-private fields are the state the classes share.
 */
package com.melrivik.teacher.model.growth.picker;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;

import java.util.Calendar;

public class DatePopup {

	private PopupWindow popupWindow;
	TextView yearView;
	TextView monthView;
	TextView dayView;
	/**
	 * -1 means no date yet; initDatePicker replaces it with the current year, so it stops being -1
	 * as soon as the dialog is first created, even before a date is confirmed.
	 */
	int year = -1;
	int month;
	int day;
	DatePickerDialog datePickerDialog;
	DateCallback callback;
	BaseFragmentActivity activity;

	public DatePopup(BaseFragmentActivity activity, DateCallback callback) {
		this.activity = activity;
		this.callback = callback;
		
		initPopup();
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetHandler(this);

	final void initDatePicker() {
		// 取得当前时间
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar months are 0-based (January is 0), which is also what DatePickerDialog takes.
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		datePickerDialog = new DatePickerDialog(activity, dateSetListener, year, month, day);
	}

	private void initPopup() {
		popupWindow = new PopupWindow(activity);
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_menu_noshadow));

		View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_datepopup, null);

		yearView = (TextView) contentView.findViewById(R.id.year_picker);
		monthView = (TextView) contentView.findViewById(R.id.month_picker);
		dayView = (TextView) contentView.findViewById(R.id.day_picker);

		View resetButton = contentView.findViewById(R.id.reset_btn);

		resetButton.setOnClickListener(clickListener);
		yearView.setOnClickListener(clickListener);
		monthView.setOnClickListener(clickListener);
		dayView.setOnClickListener(clickListener);

		popupWindow.setContentView(contentView);

	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initPopup wires it to the views.
	 */
	View.OnClickListener clickListener=new DatePopupClickListener(this);

	public void togglePopup(View parent) {
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(parent);
		} else {// 如果显示，点击关闭
			popupWindow.dismiss();
		}
	}
}
