/*
 * Runs the principal's and the teacher's class and school jobs through the real screens. Each test
 * checks both what the screen shows and what the server store holds afterwards. Before logging in
 * through home, a test may seed the store with a request callback and await its message, or set a
 * boolean pref keyed by joinIds that lights a red dot. A tap either opens a screen in-process with
 * open, or only captures the started intent with opened. Store checks read rows through record and
 * server.getStore(); attendance scans one child's attendance records for one date.
 */
package com.melrivik.teacher.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.ui.ImMainAtivity;
import com.melrivik.teacher.model.banjiquan.ui.BanjiPhotosListActivity;
import com.melrivik.teacher.model.banjiquan.ui.LeaveListActivity;
import com.melrivik.teacher.model.banjiquan.ui.NoticeListActivity;
import com.melrivik.teacher.model.find.request.ApplyCallback;
import com.melrivik.teacher.model.find.request.ClassBoundCallback;
import com.melrivik.teacher.model.home.ui.MainActivity;
import com.melrivik.teacher.model.receiver.IdUtils;
import com.melrivik.teacher.model.schoolmanager.ui.ApplyVisitorListActivity;
import com.melrivik.teacher.model.teacherbj.ui.BanjiActivity;
import com.melrivik.teacher.model.teacherbj.ui.KaoqinStaticsActivity;
import com.melrivik.teacher.util.DateUtils;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView;

import java.util.Calendar;

import org.json.JSONArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of the class menu, attendance, join requests and school management, each from the home
 * tab its role starts on (principal 13800000001, teacher 13800000002).
 */
public class TeachJobsTest extends TeachTestCase {

	static final String PRINCIPAL = "13800000001", TEACHER = "13800000002";

	@Test
	public void principalOpensAClassOfAGradeAndItsMenu() {
		// null keeps the tab the role starts on.
		MainActivity main = home(PRINCIPAL, null);
		// A grade without classes shows a toast and opens no screen.
		main.findViewById(R.id.gradeFour).performClick();
		assertEquals("暂无班级信息", toast());

		Activity classes = open(main, R.id.gradeOne);
		// Waits for the grade's one class row, then taps its action button to open its menu.
		row((ListView) classes.findViewById(R.id.listView), 1, 0).findViewById(R.id.actionButton).performClick();
		assertShows(classes, "班级圈", "小一班");
		Activity menu = next(classes);
		assertEquals(BanjiActivity.class, menu.getClass());
		// The tap leaves class 701 selected in the shared session.
		assertEquals("701", MelrivikApplication.getInstance().session.selectedClassId);
		assertShows(menu, "返回", "小一班", "班级通知", "考勤", "加入班级申请");
		// The principal's menu lists one class and offers no class switch.
		assertFalse(screen(menu).contains("切换班级"));
		Intent notices = opened(menu, menu.findViewById(R.id.banjiquan_menu_issue));
		assertEquals(NoticeListActivity.class.getName(), notices.getComponent().getClassName());
		menu.findViewById(R.id.header_action_goback).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void teacherClassMenuOpensItsToolsAndSwitchesClass() {
		// The flag for ids 14 and 11 lights the join-request dot of class 11; it goes dark below
		// once another class is chosen.
		MelrivikApplication.getInstance().putBooleanPref(IdUtils.joinIds("14", "11"), true);
		MainActivity main = home(TEACHER, null);
		assertShows(main, "大一班", "班级通知", "作业", "课程表", "食谱", "班级相册", "聊天", "请假", "考勤", "加入班级申请");
		assertEquals(View.VISIBLE, main.findViewById(R.id.apply_high_dot).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.leave_high_dot).getVisibility());
		// Each tile gives a view id, the screen it must start and its "type" extra; null means the
		// intent carries no type extra.
		Object[][] tiles = { { R.id.banjiquan_menu_issue, NoticeListActivity.class, "6" },
				{ R.id.banjiquan_menu_note, NoticeListActivity.class, "7" },
				{ R.id.banjiquan_menu_joke, NoticeListActivity.class, "8" },
				{ R.id.banjiquan_menu_leivng, NoticeListActivity.class, "9" },
				{ R.id.banjiquan_menu_activity, BanjiPhotosListActivity.class, "10" },
				{ R.id.banjiquan_menu_talk, ImMainAtivity.class, null },
				{ R.id.kaoqin_leave, LeaveListActivity.class, null } };
		for (Object[] tile : tiles) {
			Intent intent = opened(main, main.findViewById((Integer) tile[0]));
			assertEquals(((Class<?>) tile[1]).getName(), intent.getComponent().getClassName());
			assertEquals(tile[2], intent.getStringExtra("type"));
		}

		// The class name opens a popup of the two classes; the second row makes classIndex 1 and
		// shows 小一班.
		main.findViewById(R.id.banjiquan_menu_classname).performClick();
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		row((ListView) picker.getContentView().findViewById(R.id.list), 2, 1).performClick();
		idle(100);
		assertEquals(1, MelrivikApplication.getInstance().session.classIndex);
		assertEquals("小一班", ((TextView) main.findViewById(R.id.banjiquan_menu_classname)).getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.apply_high_dot).getVisibility());
	}

	@Test
	public void teacherAgreesAndRefusesJoinRequests() throws Exception {
		// Adds one more join request before login and waits for its reply, so the list loads it
		// with the seeded ones.
		new ClassBoundCallback(handler).bindClass("106", "202", "11");
		awaitMessage();
		MelrivikApplication.getInstance().putBooleanPref(IdUtils.joinIds("14", "11"), true);
		MainActivity main = home(TEACHER, null);
		Activity requests = open(main, R.id.teacherbj_apply);
		ListView list = ((PullToRefreshListView) requests.findViewById(R.id.apply_item_list)).getRefreshableView();
		row(list, 4, 2).findViewById(R.id.apply_item_accept_button).performClick();
		assertShows(requests, "加入班级申请", "小红妈妈申请加入大一班", "小丽爸爸申请加入大一班", "小华爸爸申请加入大一班",
				"小刚妈妈申请加入大一班", "已同意");
		// Agreeing to a request clears the class's join flag, which turns the red dot off.
		assertFalse(MelrivikApplication.getInstance().getBooleanPref(IdUtils.joinIds("14", "11"), false));
		row(list, 3, 1).findViewById(R.id.apply_item_deny_button).performClick();
		row(list, 2, 0);
		assertEquals("提交成功", toast());
		// Status 1 goes with child 712, who is moved into class 11; status 2 goes with child 714,
		// whose class id stays empty.
		assertEquals("1", record("bound_requests", "721").getString("status"));
		assertEquals("2", record("bound_requests", "723").getString("status"));
		assertEquals("11", record("children", "712").getString("class_id"));
		assertEquals("", record("children", "714").getString("class_id"));

		// Reopening reloads from the store: the agreed and refused requests show as plain text,
		// and the remaining one keeps its agree button.
		requests = open(main, R.id.teacherbj_apply);
		row(((PullToRefreshListView) requests.findViewById(R.id.apply_item_list)).getRefreshableView(), 4, 0);
		assertShows(requests, "小红妈妈申请加入大一班\n[Button] 同意", "小丽爸爸申请加入大一班\n[TextView] 已拒绝",
				"小华爸爸申请加入大一班\n[TextView] 已同意");
	}

	@Test
	public void teacherAttendanceHubShowsLeavesAndOpensBothEntries() {
		// The flag for ids 15 and 11 lights the leave dot on both the home tab and the attendance
		// hub.
		MelrivikApplication.getInstance().putBooleanPref(IdUtils.joinIds("15", "11"), true);
		MainActivity main = home(TEACHER, null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.leave_high_dot).getVisibility());
		Activity hub = open(main, R.id.kaoqin_default);
		TextView count = (TextView) hub.findViewById(R.id.kaoqin_leave_unread_count);
		// The count loads after the screen opens; it must equal the store's leave records for
		// class 11, shown in parentheses.
		await(() -> count.getText().length() > 0);
		int leaves = server.getStore().findAll("leaves", "class_id", "11").size();
		assertShows(hub, "考勤", "请假记录", "(" + leaves + ")", "考勤统计");
		assertEquals(View.VISIBLE, hub.findViewById(R.id.leave_high_dot).getVisibility());
		assertEquals(LeaveListActivity.class.getName(),
				opened(hub, hub.findViewById(R.id.kaoqin_leave)).getComponent().getClassName());
		assertEquals(KaoqinStaticsActivity.class.getName(),
				opened(hub, hub.findViewById(R.id.kaoqin_default)).getComponent().getClassName());
	}

	@Test
	public void teacherTakesTheDayAttendanceThenModifiesIt() throws Exception {
		MainActivity main = home(TEACHER, null);
		Activity hub = open(main, R.id.kaoqin_default);
		// kaoqin_default on the hub opens the day's attendance screen in-process.
		Activity day = open(hub, R.id.kaoqin_default);
		GridView grid = (GridView) day.findViewById(R.id.gridview);
		row(grid, 2, 0);
		// The day screen asks whether the whole class is present; agreeing marks every child as
		// arrived.
		Dialog whole = ShadowDialog.getLatestDialog();
		assertEquals("本班孩子是否全勤?", ((TextView) whole.findViewById(R.id.title)).getText().toString());
		whole.findViewById(R.id.positiveButton).performClick();
		// Today is formatted as the screen shows it, and the store records attendance under the
		// same date.
		String today = DateUtils.formatDate(System.currentTimeMillis() + "");
		assertShows(day, "考勤统计", today, "小明", "小刚", "发送");
		assertEquals(R.drawable.kaoqin_arrived, image(row(grid, 2, 0), R.id.kaoqinStatus));
		// One tap moves the second child from arrived to late. On submit, the store holds
		// is_arrive 1 for child 201 and 2 for child 203.
		row(grid, 2, 1).performClick();
		assertEquals(R.drawable.kaoqin_later, image(row(grid, 2, 1), R.id.kaoqinStatus));
		day.findViewById(R.id.banjikaoqin_bujuchu_submit).performClick();
		await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", attendance("201", today));
		assertEquals("2", attendance("203", today));

		// Reopening shows today's saved states and a modify label; submitting now reports a
		// modification instead.
		Activity again = open(hub, R.id.kaoqin_default);
		grid = (GridView) again.findViewById(R.id.gridview);
		assertEquals(R.drawable.kaoqin_later, image(row(grid, 2, 1), R.id.kaoqinStatus));
		assertShows(again, today, "修改");
		// A further tap moves child 203 from late to the state stored as 3.
		row(grid, 2, 1).performClick();
		again.findViewById(R.id.banjikaoqin_bujuchu_submit).performClick();
		await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("3", attendance("203", today));

		// The other entry opens a list of days; item 2 is expected to be yesterday.
		again.findViewById(R.id.banjikaoqin_chujuchu).performClick();
		AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(days).clickOnItem(2);
		// Calendar.add rolls over months and years, so on 1 March, yesterday is the last day of
		// February.
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		String date = DateUtils.formatDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH),
				yesterday.get(Calendar.DAY_OF_MONTH));
		// Waits for a new dialog, other than the day list, that is showing.
		await(() -> ShadowDialog.getLatestDialog() != days && ShadowDialog.getLatestDialog().isShowing());
		assertShows(again, date, "发送");
	}

	@Test
	public void principalSchoolManagementTilesOpenTheirScreens() {
		MainActivity main = home(PRINCIPAL, MainActivity.TAB_PRINCIPAL_MANAGER);
		assertShows(main, "园区通知", "园区聊天", "园区相册", "园区动态", "入园参观申请");
		Object[][] tiles = { { R.id.m_f_school_manager_chat_layout, ImMainAtivity.class, null },
				{ R.id.m_f_school_manager_radio_layout, NoticeListActivity.class, "5" },
				{ R.id.m_f_school_manager_class_layout, BanjiPhotosListActivity.class, "13" },
				{ R.id.m_f_school_manager_recipes_layout, NoticeListActivity.class, "11" },
				{ R.id.m_f_school_manager_apply_layout, ApplyVisitorListActivity.class, null } };
		for (Object[] tile : tiles) {
			Intent intent = opened(main, main.findViewById((Integer) tile[0]));
			assertEquals(((Class<?>) tile[1]).getName(), intent.getComponent().getClassName());
			assertEquals(tile[2], intent.getStringExtra("type"));
		}
	}

	@Test
	public void principalSeesAParentsVisitApplicationAndDeletesOne() {
		// Submits one visit application before login, so the list shows it beside the seeded ones.
		new ApplyCallback(handler).submitApply("13911112222", "豆豆", "2022-3-5", "1");
		awaitMessage();
		MainActivity main = home(PRINCIPAL, MainActivity.TAB_PRINCIPAL_MANAGER);
		Activity visits = open(main, R.id.m_f_school_manager_apply_layout);
		ListView list = ((PullToRefreshListView) visits.findViewById(R.id.m_a_apply_visitor_listview)).getRefreshableView();
		row(list, 3, 0);
		assertShows(visits, "入园参观申请", "编辑", "豆豆", "13911112222", "乐乐", "13912345678", "2025-12-15");
		// Delete buttons stay hidden until edit mode.
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.deleteButton).getVisibility());

		// action_button switches the list to edit mode and its label to 完成.
		visits.findViewById(R.id.action_button).performClick();
		assertShows(visits, "完成");
		// Deletes the second row: record 731 leaves the store and 乐乐 leaves the screen.
		row(list, 3, 1).findViewById(R.id.deleteButton).performClick();
		row(list, 2, 0);
		assertNull(record("applies", "731"));
		assertFalse(screen(visits).contains("乐乐"));
		assertShows(visits, "豆豆", "朵朵");

		// Drops the last stored application behind the screen, so deleting the first row asks for
		// a record the server no longer holds; the row stays and the error toast shows.
		JSONArray applies = server.getStore().table("applies");
		applies.remove(applies.length() - 1);
		list.getChildAt(0).findViewById(R.id.deleteButton).performClick();
		await(() -> "申请不存在".equals(toast()));
		assertShows(visits, "豆豆");
	}

	@Test
	public void principalGrantsManagementRights() throws Exception {
		MainActivity main = home(PRINCIPAL, MainActivity.TAB_PRINCIPAL_MY);
		Activity auth = open(main, R.id.invite_manager_layout);
		GridView grid = (GridView) auth.findViewById(R.id.m_a_auth_gridview);
		row(grid, 2, 0);
		assertShows(auth, "管理授权", "李老师", "张老师");
		// Submitting with nobody checked shows a message and sends nothing.
		auth.findViewById(R.id.m_a_auth_submit_button).performClick();
		assertEquals("请选择需要授权的对象", toast());

		row(grid, 2, 1).performClick();
		assertTrue(((CheckBox) grid.getChildAt(1).findViewById(R.id.m_a_adapter_auth_checkbox)).isChecked());
		auth.findViewById(R.id.m_a_auth_submit_button).performClick();
		// The screen finishes once the rights are granted, and the new role ids are then read from
		// the users table.
		await(auth::isFinishing);
		assertEquals("授权成功！", toast());
		assertEquals("3", record("users", "103").getString("role_id"));
		assertEquals("4", record("users", "102").getString("role_id"));
	}

	/**
	 * Returns is_arrive from the first record of the child with that date, or null if there is
	 * none; optString gives "" when is_arrive is absent.
	 */
	private String attendance(String child, String date) {
		for (org.json.JSONObject record : server.getStore().findAll("attendances", "child_id", child)) {
			if (date.equals(record.optString("date"))) {
				return record.optString("is_arrive");
			}
		}
		return null;
	}
}
