/*
 * Attendance statistics for one class and date. loadStatistics records the date and sends the
 * request to KaoqinStaticsHandler. refreshData then copies the reply held in data into dayList for
 * the grid and splits its seven-day strip around the middle day. Clicks on the previous and next
 * strips and the submit button share KaoqinSubmitClickListener. The two dialog helpers hand their
 * answers to DatePickClickListener, SelectAllClickListener or ClearAllClickListener.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;
import com.melrivik.teacher.model.teacherbj.entity.AttendanceCalendar;
import com.melrivik.teacher.model.teacherbj.entity.WeekDay;
import com.melrivik.teacher.model.teacherbj.request.AttendanceListCallback;
import com.melrivik.teacher.util.DateUtils;
import com.melrivik.teacher.view.CommonDialog;

import java.util.ArrayList;

/**
 * 考勤统计
 */
public class KaoqinStaticsActivity extends BaseFragmentActivity {

	private LinearLayout previousDaysLayout;
	private LinearLayout nextDaysLayout;

	TextView titleText;
	TextView subtitleText;
	Button submitButton;

	/**
	 * Must be set before refreshData runs; refreshData dereferences it without a check.
	 */
	AttendanceCalendar data;
	private ArrayList rawList;
	ArrayList firstGroup;
	ArrayList secondGroup;

	/**
	 * Cleared and refilled in place rather than replaced.
	 */
	ArrayList dayList;

	private AttendanceAdapter adapter;

	Handler handler = new KaoqinStaticsHandler(this);

	/**
	 * The date of the last request, stored before the request is sent.
	 */
	String currentDate = "";
	
	View.OnClickListener clickListener = new KaoqinSubmitClickListener(this);

	FilterSelectionListener callback = new KaoqinItemCallback(this);

	/**
	 * listType is only handed on to DatePickClickListener, which receives the chosen index.
	 */
	final void showSingleChoiceDialog(int listType, String title, String[] items, int selection) {

		new AlertDialog.Builder(this)
				.setTitle(title)
				.setSingleChoiceItems(items, selection,
						new DatePickClickListener(this, listType)).create().show();
	}

	final void showFullAttendanceDialog() {
		CommonDialog dialog = new CommonDialog(this);
		dialog.setTitleText("本班孩子是否全勤?");
		dialog.setPositiveButton("是", new SelectAllClickListener(this));
		dialog.setNegativeButton("否", new ClearAllClickListener(this));
		dialog.show();
	}

	final void refreshData() {
		// With no day data the grid is emptied rather than left showing the previous date.
		if (data.data != null) {
			dayList.clear();
			dayList.addAll(data.data);
			adapter.notifyDataSetChanged();
		} else {
			dayList.clear();
			adapter.notifyDataSetChanged();
		}

		if (data.dateInfo != null) {
			rawList = new ArrayList();
			rawList.addAll(data.dateInfo);

			// Only a seven-day strip is split: days 0 to 2 go to firstGroup, day 3 fills the title
			// and subtitle, and days 4 to 6 go to secondGroup. Any other size leaves both groups
			// and the title as they were; only a null dateInfo clears the groups.
			if (rawList.size() == 7) {
				firstGroup = new ArrayList();
				firstGroup.add(rawList.get(0));
				firstGroup.add(rawList.get(1));
				firstGroup.add(rawList.get(2));

				secondGroup = new ArrayList();
				secondGroup.add(rawList.get(4));
				secondGroup.add(rawList.get(5));
				secondGroup.add(rawList.get(6));

				titleText.setText(((WeekDay) rawList.get(3)).date);
				subtitleText.setText(((WeekDay) rawList.get(3)).week);
			}
		} else {
			firstGroup = null;
			secondGroup = null;
		}

	}

	
	@Override
	protected void initViews() {

		previousDaysLayout = (LinearLayout) findViewById(R.id.banjikaoqin_chujuchu);
		nextDaysLayout = (LinearLayout) findViewById(R.id.banjikaoqin_bujuchu);
		titleText = (TextView) findViewById(R.id.banjikaoqin_top_datatitle);
		subtitleText = (TextView) findViewById(R.id.banjikaoqin_top_datasubtitle);
		submitButton = (Button) findViewById(R.id.banjikaoqin_bujuchu_submit);
	}

	public void loadStatistics(String DateStr) {
		currentDate = DateStr;
		AttendanceListCallback callback = new AttendanceListCallback(handler);
		// Role 2 queries its current class and role 1 its selected class, always with the login
		// user id.
		if (getUserRole() == 2) {
			callback.execute(getLoginUserId(), getCurrentClassId(), DateStr);
		} else if (getUserRole() == 1) {
			callback.execute(getLoginUserId(), getSelectedClassId(), DateStr);
		}

		showLoading();
	}

	
	@Override
	protected void initData() {

		recordEvent("0003_attendance");
		
		setActionBarTitle("考勤统计");

		dayList = new ArrayList();
		adapter = new AttendanceAdapter(this);

		GridView gv = (GridView) findViewById(R.id.gridview);
		gv.setAdapter(adapter);

		// Starts with today's date, formatted from the current time in milliseconds passed as a
		// string.
		loadStatistics(DateUtils.formatDate(System.currentTimeMillis() + ""));
	}

	@Override
	protected void initListeners() {
		previousDaysLayout.setOnClickListener(clickListener);
		nextDaysLayout.setOnClickListener(clickListener);

		submitButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banjiquan_kaoqinstatic_layout);
	}

}
