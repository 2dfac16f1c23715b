/*
 * Tests the rules of the class screens against seeded server data. It covers paging notices ten at
 * a time with a "no more" footer, an empty class giving a toast and no rows, publish and delete
 * controls that depend on the user's role, form checks on the publish screens, and a handed-in
 * homework opening its detail instead of a new hand-in. Each test logs in with home, opens screens
 * through their tiles and reads rows with BanjiTestCase's helpers.
 */
package com.melrivik.teacher.banji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.banjiquan.ui.HomeworkDetailActivity;
import com.melrivik.teacher.model.home.ui.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The rules the class-circle jobs rest on: paging, the empty list, who may publish or delete. */
public class BanjiRulesTest extends BanjiTestCase {

	@Test
	public void listsPageByTenAndAnEmptyListSaysSo() throws Exception {
		// Twelve extra notices with rising addtime, so 旧通知12 is the newest. With the seeded
		// notice, the list then holds 13 in all.
		for (int i = 1; i <= 12; i++) {
			server.getStore().insert("articles", new JSONObject().put("type", "6").put("school_id", "1")
					.put("class_id", "11").put("uid", "102").put("title", "旧通知" + i).put("content", "")
					.put("addtime", String.valueOf(1765000000 + i)).put("photos", new JSONArray()).put("readers", new JSONArray()));
		}
		MainActivity main = home("13800000002", MainActivity.TAB_TEACHER_BANJI);
		Activity notices = open(main, R.id.banjiquan_menu_issue);
		until(() -> rows(notices).contains("旧通知"));
		String rows = rows(notices);
		// Every row ends in "|", so split gives one more piece than there are rows; the first page
		// must hold exactly 10.
		assertEquals(10, rows.split("\\|").length - 1);
		// Newest first: the seeded notice, then 旧通知12 down to 旧通知4. The trailing space in "旧通知3 "
		// stops the check from matching a longer title.
		assertTrue(rows, rows.startsWith("本周五家长会") && rows.contains("旧通知4 ") && !rows.contains("旧通知3 "));
		pullUp(notices);
		// The space matters here: "旧通知1" alone would already match 旧通知10, 11 and 12.
		until(() -> rows(notices).contains("旧通知1 "));
		assertEquals(13, rows(notices).split("\\|").length - 1);
		// A further pull finds nothing more, so the footer text appears and the count stays at 13.
		pullUp(notices);
		until(() -> screen(notices).contains("没有更多数据了"));
		assertEquals(13, rows(notices).split("\\|").length - 1);

		main.findViewById(R.id.banjiquan_menu_classname).performClick();
		// Option 1 is the teacher's second class, which the test expects to have no notices.
		pick(1);
		Activity empty = open(main, R.id.banjiquan_menu_issue);
		until(() -> "暂无数据".equals(toast()));
		assertEquals("", rows(empty));
	}

	@Test
	public void onlyThePublishingRoleMayPublishOrDelete() throws Exception {
		MainActivity main = home("13900000001", MainActivity.TAB_BANJI);
		assertFalse(detail(main, R.id.btn_notice, "本周五家长会").contains("删除"));

		main = home("13800000002", MainActivity.TAB_TEACHER_YUANQU);
		Activity schoolNotices = open(main, R.id.notice_layout);
		until(() -> rows(schoolNotices).contains("元旦放假通知"));
		// The school notice list hides the publish button for this teacher.
		assertTrue(schoolNotices.findViewById(R.id.action_button).getVisibility() != View.VISIBLE);
		assertFalse(detail(main, R.id.notice_layout, "元旦放假通知").contains("删除"));

		main = home("13800000002", MainActivity.TAB_TEACHER_BANJI);
		Activity menus = open(main, R.id.banjiquan_menu_leivng);
		Activity pub = open(menus, R.id.action_button);
		((EditText) pub.findViewById(R.id.pub_content_edit)).setText("只有文字");
		// A circle post with text but no picture is refused.
		pub.findViewById(R.id.btn_right).performClick();
		assertEquals("请选择图片", toast());
		Activity notices = open(main, R.id.banjiquan_menu_issue);
		pub = open(notices, R.id.action_button);
		// The toast is read straight away, without until, so the empty-content check must happen
		// on the tap itself.
		pub.findViewById(R.id.btn_right).performClick();
		assertEquals("请输入内容", toast());

		main = home("13800000001", MainActivity.TAB_PRINCIPAL_MANAGER);
		// The principal's manager tab is the only place in this test where the delete control
		// appears.
		assertTrue(detail(main, R.id.m_f_school_manager_radio_layout, "元旦放假通知").contains("删除"));
	}

	@Test
	public void aChildsHandedInHomeworkIsViewedNotHandedInAgain() throws Exception {
		MainActivity main = home("13900000001", MainActivity.TAB_BANJI);
		main.findViewById(R.id.btn_right).performClick();
		// Option 1 of the child drop-down is the second child, whose homework has been handed in.
		pick(1);
		Activity homework = open(main, R.id.btn_homework);
		until(() -> rows(homework).contains("画一幅冬天的画"));
		tapRow(homework, 0);
		Activity detail = next(homework);
		assertTrue(screen(detail).contains("查看作业"));
		// The detail's action button opens the handed-in work rather than a form to hand it in.
		Activity handedIn = open(detail, R.id.action_button);
		assertEquals(HomeworkDetailActivity.class, handedIn.getClass());
		shows(handedIn, "小刚画的雪人");
	}

	/** Opens the first row of a list tile and returns what its detail screen shows. */
	private static String detail(Activity from, int tile, String row) {
		// Always taps row 0, so row only has to appear somewhere in the list, not first.
		Activity list = open(from, tile);
		until(() -> rows(list).contains(row));
		tapRow(list, 0);
		return screen(next(list));
	}
}
