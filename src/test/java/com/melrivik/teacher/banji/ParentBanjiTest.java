/*
 * Covers the parent's class tab against the seeded server: switching between a bound and an
 * unbound child, binding a class by code, applying for leave, and the attendance calendar. Tests
 * change a seed record (marking child 203 unbound) or insert new ones before logging in. They then
 * drive the screens through taps, pickers and dialogs, and check both what the screen shows and
 * what the server stored.
 */
package com.melrivik.teacher.banji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.banjiquan.ui.LeaveListActivity;
import com.melrivik.teacher.model.find.ui.SchoolDetailActivity;
import com.melrivik.teacher.model.home.ui.MainActivity;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The parent's class tab (13900000001: 小明 in 大一班, and 小刚) and the jobs on its tiles. */
public class ParentBanjiTest extends BanjiTestCase {

	@Test
	public void classTabShowsTheBoundChildsTilesAndSwitchesToTheUnboundChild() throws Exception {
		// Marks child 203 unbound before login, so the second child in the switcher shows the bind
		// form instead of the tiles.
		record("children", "id", "203").put("is_bound", "0");
		MainActivity main = home("13900000001", MainActivity.TAB_BANJI);
		String tab = screen(main);
		assertTrue(tab, tab.contains("大一班") && tab.contains("班级通知") && tab.contains("考勤") && tab.contains("切换"));

		// btn_right opens the child drop-down. Option 1 is the unbound child, whose tab offers
		// school search and binding.
		main.findViewById(R.id.btn_right).performClick();
		pick(1);
		tab = screen(main);
		assertTrue(tab, tab.contains("搜索幼儿园") && tab.contains("绑定班级") && !tab.contains("班级通知"));

		main.findViewById(R.id.btn_right).performClick();
		pick(0);
		assertTrue(screen(main).contains("大一班"));
	}

	@Test
	public void bindingByCodeOpensTheSchoolAndAsksToJoinItsClass() throws Exception {
		record("children", "id", "203").put("is_bound", "0");
		MainActivity main = home("13900000001", MainActivity.TAB_BANJI);
		main.findViewById(R.id.btn_right).performClick();
		pick(1);

		main.findViewById(R.id.btn_bind).performClick();
		// An empty code is refused with a toast right away, without a request.
		assertEquals("请输入班级绑定号码", toast());
		((EditText) main.findViewById(R.id.editText1)).setText("9999");
		main.findViewById(R.id.btn_bind).performClick();
		// The server does not know code 9999, so the test waits for the reply's toast.
		until(() -> "班级绑定号码不存在".equals(toast()));

		((EditText) main.findViewById(R.id.editText1)).setText("1212");
		// Code 1212 opens the school detail of the class it names.
		Activity school = open(main, R.id.btn_bind);
		assertEquals(SchoolDetailActivity.class, school.getClass());
		String shown = screen(school);
		assertTrue(shown, shown.contains("中二班") && shown.contains("阳光幼儿园"));
		school.findViewById(R.id.quitButton).performClick();
		// Joining asks for confirmation in a dialog that names the school and the class.
		assertTrue(text(dialog().getWindow().getDecorView()).contains("你确定加入阳光幼儿园 中二班 吗？"));
	}

	@Test
	public void applyingForLeaveChecksTheDatesAndStoresTheApplication() throws Exception {
		MainActivity main = home("13900000001", MainActivity.TAB_BANJI);
		Activity form = open(main, R.id.btn_apply_leave);
		assertTrue(screen(form).contains("请假记录"));

		form.findViewById(R.id.btn_submit_leave).performClick();
		// With no dates chosen yet, submitting fails the check that the start comes before the
		// end.
		assertEquals("请确认开始日期小于结束日期", toast());

		Calendar end = Calendar.getInstance();
		// The end date is two days ahead: the 10th gives the 12th, and Calendar carries the date
		// over a month's end.
		end.add(Calendar.DAY_OF_MONTH, 2);
		form.findViewById(R.id.end_date).performClick();
		DatePickerDialog picker = (DatePickerDialog) dialog();
		picker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		// Calendar months count from 0, so one is added, and nothing is zero-padded. Day 5 of the
		// third month reads "YYYY-3-5".
		String endText = end.get(Calendar.YEAR) + "-" + (end.get(Calendar.MONTH) + 1) + "-" + end.get(Calendar.DAY_OF_MONTH);
		assertEquals(endText, ((TextView) form.findViewById(R.id.end_date)).getText().toString());

		form.findViewById(R.id.select_leave_type).performClick();
		AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 is the second reason, which the summary shows as 发烧.
		shadowOf(reasons).clickOnItem(1);
		assertEquals("发烧", ((TextView) form.findViewById(R.id.textview_apply_leave_summary)).getText().toString());
		form.findViewById(R.id.radio_leave_type_personal).performClick();
		((EditText) form.findViewById(R.id.edittext_apply_leave_reason)).setText("在家观察");
		form.findViewById(R.id.btn_submit_leave).performClick();
		until(() -> "提交成功!".equals(toast()));
		// A successful submit finishes the form.
		assertTrue(form.isFinishing());

		JSONObject leave = record("leaves", "note", "在家观察");
		assertEquals("201", leave.getString("child_id"));
		assertEquals("11", leave.getString("class_id"));
		assertEquals(endText, leave.getString("endtime"));
		// After picking item 1 and the personal-leave radio, both stored codes are "2".
		assertEquals("2", leave.getString("causation"));
		assertEquals("2", leave.getString("type"));

		// The form's action button opens the leave list, even though the form is finishing.
		Activity list = open(form, R.id.action_button);
		assertEquals(LeaveListActivity.class, list.getClass());
		until(() -> rows(list).contains("在家观察"));
		String rows = rows(list);
		// Rows join the leave kind and the reason, as in 事假-发烧, and name the parent who applied.
		assertTrue(rows, rows.contains("小明") && rows.contains("事假-发烧") && rows.contains("病假-发烧")
				&& rows.contains("小明妈妈") && rows.contains("小明爸爸"));
		// All leaves fit on one page, so a pull up only brings the "no more" footer.
		pullUp(list);
		until(() -> screen(list).contains("没有更多数据了"));
	}

	@Test
	public void attendanceShowsTheChildsMonth() throws Exception {
		Calendar today = Calendar.getInstance();
		// Today's date in unpadded year-month-day form, inserted as an arrival for child 201
		// before login.
		String date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
		server.getStore().insert("attendances", new JSONObject().put("child_id", "201").put("class_id", "11")
				.put("date", date).put("is_arrive", "1"));
		MainActivity main = home("13900000001", MainActivity.TAB_BANJI);
		Activity kaoqin = open(main, R.id.btn_clock);
		shows(kaoqin, (today.get(Calendar.MONTH) + 1) + "月考勤");

		View calendar = kaoqin.findViewById(R.id.calendar_card_attendance);
		// Today's cell must have a ColorDrawable background in the arrived colour; any other
		// drawable type fails the cast.
		int arrived = kaoqin.getResources().getColor(R.color.view_calendar_arrived);
		assertEquals(arrived, ((ColorDrawable) dayCell(calendar, today.get(Calendar.DAY_OF_MONTH)).getBackground()).getColor());
	}

	/**
	 * Searches depth first for the first TextView whose text is exactly the day number, and
	 * returns null when none matches.
	 */
	private static TextView dayCell(View view, int day) {
		if (view instanceof TextView && String.valueOf(day).equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				TextView found = dayCell(((android.view.ViewGroup) view).getChildAt(i), day);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
