/*
 * Builds the grid once in the constructor for the month current at that moment: a header row of
 * weekday names, then rows of seven cells. Cells before day 1 and after the last day are blank.
 * The real day cells go into dayViews for setRecords to colour; the grid never changes month.
 */
package com.melrivik.teacher.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.banjiquan.entity.AttendanceRecord;

import java.util.Calendar;
import java.util.HashMap;

/**
 * The current month as a grid of weeks starting on Sunday. setRecords marks each day that has an
 * attendance record: one colour when the child arrived (is_arrive "1"), another otherwise.
 */
public class CalendarCard extends LinearLayout {

	/** dayViews[d - 1] shows day d of the month. */
	private final TextView[] dayViews;

	public CalendarCard(Context context) {
		this(context, null);
	}

	public CalendarCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);

		// DAY_OF_WEEK numbering (Sunday 1) does not depend on the locale, so the grid starts on
		// Sunday everywhere.
		Calendar month = Calendar.getInstance();
		month.set(Calendar.DAY_OF_MONTH, 1);
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Sunday is 1, so a month starting on a Sunday has no blank cells before day 1.
		int offset = month.get(Calendar.DAY_OF_WEEK) - 1;
		dayViews = new TextView[days];

		LinearLayout row = addRow(context);
		for (String name : getResources().getStringArray(R.array.view_calendar_week)) {
			addCell(context, row, name);
		}
		// Runs until every day is placed and the last row is full. A 30-day month starting on
		// Wednesday has offset 3 and needs 33 cells; the loop continues to 35, giving five rows.
		for (int cell = 0; cell < offset + days || cell % 7 != 0; cell++) {
			if (cell % 7 == 0) {
				row = addRow(context);
			}
			// Cells before the offset give a day of 0 or less, and cells past the month give more
			// than days; both stay blank.
			int day = cell - offset + 1;
			TextView view = addCell(context, row, day >= 1 && day <= days ? String.valueOf(day) : "");
			if (day >= 1 && day <= days) {
				dayViews[day - 1] = view;
			}
		}
	}

	private LinearLayout addRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(HORIZONTAL);
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private static TextView addCell(Context context, LinearLayout row, String text) {
		TextView view = new TextView(context);
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(0, padding, 0, padding);
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		// Width 0 with weight 1 splits each row into equal columns.
		row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		return view;
	}

	/**
	 * Keys are days of the month as strings ("5"); values are AttendanceRecords. Days without a
	 * record are shown unmarked.
	 */
	public void setRecords(HashMap records) {
		for (int i = 0; i < dayViews.length; i++) {
			// Keys are looked up without a leading zero, so a key "05" never matches.
			AttendanceRecord record = (AttendanceRecord) records.get(String.valueOf(i + 1));
			if (record == null) {
				// Colour 0 is fully transparent, clearing any mark from an earlier call.
				dayViews[i].setBackgroundColor(0);
			} else {
				dayViews[i].setBackgroundColor(getResources().getColor(
						"1".equals(record.isArrive) ? R.color.view_calendar_arrived : R.color.view_calendar_absent));
			}
		}
	}
}
