/*
 * Drives the attendance grid, the join-request list and the visit-application list through
 * Robolectric against the test server, then checks both the screens and the records the server's
 * store holds. Each test logs in a seed user, starts one activity, and waits with row or await
 * until an adapter holds an expected number of rows. Only then does it click views, read icons
 * through image, or read records through server.getStore(). The attendance tests must first answer
 * a whole-class question dialog that is up once the grid holds its children. Row counts such as 2,
 * 3 and 14 follow from the seeded store plus what each test inserts or removes.
 */
package com.melrivik.teacher.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.schoolmanager.ui.ApplyVisitorListActivity;
import com.melrivik.teacher.model.teacherbj.ui.ApplyBoundListActivity;
import com.melrivik.teacher.model.teacherbj.ui.KaoqinStaticsActivity;
import com.melrivik.teacher.util.DateUtils;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The rules the attendance and list jobs rest on. */
public class TeachRulesTest extends TeachTestCase {

	/**
	 * The negative button of the whole-class question leaves both children unmarked; later taps
	 * step one child's icon through a cycle, and the submitted record keeps the state it ended on.
	 */
	@Test
	public void aTapCyclesTheStatusStartingFromTheWholeClassAnswer() throws Exception {
		login("13800000002");
		KaoqinStaticsActivity day = start(KaoqinStaticsActivity.class, null);
		GridView grid = (GridView) day.findViewById(R.id.gridview);
		// The returned row is not used: the wait for two children is what matters, since by then
		// the question dialog is the latest dialog.
		row(grid, 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		assertEquals(R.drawable.kaoqin_checkbox, image(row(grid, 2, 0), R.id.kaoqinStatus));
		assertEquals(R.drawable.kaoqin_checkbox, image(row(grid, 2, 1), R.id.kaoqinStatus));
		// Each tap moves one step, from checkbox to arrived, later, leave and back to arrived, so
		// checkbox is never reached again once the cycle has begun.
		for (int icon : new int[] { R.drawable.kaoqin_arrived, R.drawable.kaoqin_later, R.drawable.kaoqin_leave,
				R.drawable.kaoqin_arrived }) {
			row(grid, 2, 0).performClick();
			assertEquals(icon, image(row(grid, 2, 0), R.id.kaoqinStatus));
		}
		day.findViewById(R.id.banjikaoqin_bujuchu_submit).performClick();
		// Submission is asynchronous; the success toast marks its end, and the store can only be
		// read after it.
		await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// Today's date in DateUtils' own y-m-d form, built from a millisecond timestamp text, the
		// form the stored date is compared with.
		String today = DateUtils.formatDate(System.currentTimeMillis() + "");
		// Child 201, the first cell, ended on arrived and so is stored with is_arrive 1 and
		// class_id 11; child 203 was never tapped and is stored with 0.
		JSONObject xiaoming = server.getStore().findAll("attendances", "child_id", "201").get(0);
		JSONObject xiaogang = server.getStore().findAll("attendances", "child_id", "203").get(0);
		assertEquals(today + " 1 11", xiaoming.getString("date") + " " + xiaoming.getString("is_arrive") + " "
				+ xiaoming.getString("class_id"));
		assertEquals(today + " 0", xiaogang.getString("date") + " " + xiaogang.getString("is_arrive"));
	}

	/**
	 * Answers today's question with the positive button and submits, then moves to the next day
	 * and cancels that day's question; the new day must still list its own children, unmarked.
	 */
	@Test
	public void anotherDayShowsItsOwnChildrenEvenWhenTheWholeClassQuestionIsDismissed() {
		login("13800000002");
		KaoqinStaticsActivity day = start(KaoqinStaticsActivity.class, null);
		GridView grid = (GridView) day.findViewById(R.id.gridview);
		row(grid, 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		day.findViewById(R.id.banjikaoqin_bujuchu_submit).performClick();
		await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

		// Kept so that the wait below accepts only a dialog opened after this point.
		Dialog today = ShadowDialog.getLatestDialog();
		day.findViewById(R.id.banjikaoqin_bujuchu).performClick();
		// The first choice in this list moves the screen to the next day, as the date check below
		// confirms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The next day's question arrives as a new CommonDialog; cancel closes it without pressing
		// either button.
		await(() -> ShadowDialog.getLatestDialog() instanceof com.melrivik.teacher.view.CommonDialog
				&& ShadowDialog.getLatestDialog() != today);
		ShadowDialog.getLatestDialog().cancel();
		// Calendar.add rolls over month and year ends, so the expected date is right on the last
		// day of any month.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		// Calendar.MONTH is zero-based, the form formatDate takes, so the fields pass straight
		// through.
		assertShows(day, DateUtils.formatDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH),
				tomorrow.get(Calendar.DAY_OF_MONTH)), "发送");
		// Both cells are back at the checkbox icon: the new day neither inherits today's marks nor
		// gets any from the cancelled question.
		assertEquals(R.drawable.kaoqin_checkbox, image(row(grid, 2, 0), R.id.kaoqinStatus));
		assertEquals(R.drawable.kaoqin_checkbox, image(row(grid, 2, 1), R.id.kaoqinStatus));
	}

	/**
	 * A deny that never reaches the server must leave that request listed with both buttons, while
	 * a later accept that succeeds removes its own row.
	 */
	@Test
	public void aJoinRequestTheServerDidNotGetCanBeAnsweredAgain() {
		login("13800000002");
		ApplyBoundListActivity requests = start(ApplyBoundListActivity.class, null);
		ListView list = ((PullToRefreshListView) requests.findViewById(R.id.apply_item_list)).getRefreshableView();
		// The class's seed holds three pending requests.
		View first = row(list, 3, 0);
		// Port 1 on the loopback has nothing listening, so the deny call below fails.
		System.setProperty("api.server", "http://127.0.0.1:1");
		first.findViewById(R.id.apply_item_deny_button).performClick();
		// The loading view hides once the failed call is over; only then is the real server
		// address put back.
		await(() -> requests.loadingView.getVisibility() != View.VISIBLE);
		System.setProperty("api.server", server.getUrl());
		row(list, 3, 1).findViewById(R.id.apply_item_accept_button).performClick();
		// Two rows remain: the accepted request is gone, and the one whose deny failed still shows
		// its accept and deny buttons.
		row(list, 2, 0);
		assertShows(requests, "小丽爸爸申请加入大一班\n[Button] 同意\n[Button] 拒绝");
	}

	/**
	 * The visit list fetches ten rows a page; a short page does not yet end the list, only a load
	 * that returns nothing shows the no-more-data line.
	 */
	@Test
	public void visitApplicationsComeTenAPageUntilNoneAreLeft() throws Exception {
		// Twelve applications for school 1, with distinct phones, names 孩子0 to 孩子11 and addtime
		// seconds that rise with i.
		for (int i = 0; i < 12; i++) {
			server.getStore().insert("applies", new JSONObject().put("school_id", "1").put("phone", "1390000" + (1000 + i))
					.put("childname", "孩子" + i).put("childage", "2021-1-1").put("addtime", String.valueOf(1700000000 + i)));
		}
		login("13800000001");
		ApplyVisitorListActivity visits = start(ApplyVisitorListActivity.class, null);
		PullToRefreshListView view = (PullToRefreshListView) visits.findViewById(R.id.m_a_apply_visitor_listview);
		ListView list = view.getRefreshableView();
		// First page: ten rows.
		row(list, 10, 0);
		// Loads the next page by reflection instead of scrolling to the end of the list.
		ReflectionHelpers.callInstanceMethod(view, "loadMoreIfReady");
		// The twelve inserted rows plus the seed's own for this school make fourteen: a page of
		// ten, then one of four.
		row(list, 14, 0);
		// The list ends with 孩子0, the inserted row with the smallest addtime.
		assertEquals("孩子0", ((com.melrivik.teacher.model.schoolmanager.entity.ApplyItem) list.getAdapter().getItem(13)).childName);
		// A page of four, shorter than ten, is not yet taken as the end.
		assertFalse(screen(visits).contains("没有更多数据了"));
		// The third load gets no rows, which brings the message and leaves the count at fourteen.
		ReflectionHelpers.callInstanceMethod(view, "loadMoreIfReady");
		await(() -> screen(visits).contains("没有更多数据了"));
		assertEquals(14, list.getAdapter().getCount());
	}

	/**
	 * Both list screens must leave their refreshing state when the server has nothing for them.
	 */
	@Test
	public void emptyListsStopRefreshing() throws Exception {
		// Empties the applies table so that the visit list gets no rows at all.
		JSONArray applies = server.getStore().table("applies");
		while (applies.length() > 0) {
			applies.remove(0);
		}
		login("13800000001");
		Activity visits = start(ApplyVisitorListActivity.class, null);
		// The empty answer is reported by a toast.
		await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen(visits).contains("正在刷新"));

		// Set in the shared session before the screen starts; the count of zero below shows this
		// class has no join requests.
		MelrivikApplication.getInstance().session.selectedClassId = "701";
		Activity requests = start(ApplyBoundListActivity.class, null);
		idle(300);
		await(() -> !screen(requests).contains("正在刷新"));
		assertEquals(0, ((PullToRefreshListView) requests.findViewById(R.id.apply_item_list)).getRefreshableView()
				.getAdapter().getCount());
	}
}
