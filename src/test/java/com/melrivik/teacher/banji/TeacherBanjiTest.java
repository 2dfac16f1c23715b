/*
 * Runs the class-circle jobs end to end under Robolectric for teacher, principal and parent
 * accounts. Each test signs in through home(), opens screens from tiles with open() and next(),
 * waits with until() for rows() to hold a known item, and then checks what screen() renders and
 * what the server's store records. All accounts in a test share one store, so a later step sees
 * what an earlier one wrote, such as a handed-in homework or a deleted article. A list does not
 * see a publish or delete result by itself here, so the tests hand it back with receiveResult
 * before waiting for the rows to change.
 */
package com.melrivik.teacher.banji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.ui.ImMainAtivity;
import com.melrivik.teacher.model.banjiquan.ui.HomeworkDetailActivity;
import com.melrivik.teacher.model.growth.ui.PubPicActivity;
import com.melrivik.teacher.model.home.ui.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

/** The teacher's jobs (13800000002, 李老师 of 大一班 and 小一班) and the principal's (13800000001). */
public class TeacherBanjiTest extends BanjiTestCase {

	@Test
	public void leaveListShowsTheClassesApplicationsAndClearsTheBadge() throws Exception {
		// The badge key is set true before the list opens so the last assertion proves that
		// opening the leave list cleared it. It is read back with a default of true, so the check
		// passes only if the key is stored as false.
		MelrivikApplication.getInstance().putBooleanPref("15_11", true);
		MainActivity main = home("13800000002", MainActivity.TAB_TEACHER_BANJI);
		Activity list = open(main, R.id.kaoqin_leave);
		// The rows arrive after the screen opens, so the test waits for one known name before
		// reading the whole list.
		until(() -> rows(list).contains("小明"));
		String rows = rows(list);
		// Passing the rows as the message puts the full list text in the failure report.
		assertTrue(rows, rows.contains("病假-发烧") && rows.contains("小明妈妈") && rows.contains("发烧在家休息"));
		assertFalse(MelrivikApplication.getInstance().getBooleanPref("15_11", true));
	}

	@Test
	public void noticeListsShowEachTypeWithItsRolesPublishButton() throws Exception {
		MainActivity main = home("13800000002", MainActivity.TAB_TEACHER_BANJI);
		// Each call gives the tile, the title the list must show, a row it must hold, the publish
		// button's label and the title the publish screen must show.
		list(main, R.id.banjiquan_menu_issue, "班级通知", "本周五家长会", "发通知", "发布班级通知");
		list(main, R.id.banjiquan_menu_note, "作业", "画一幅冬天的画", "发作业", "发布班级作业");
		list(main, R.id.banjiquan_menu_joke, "课程表", "本周课程表", "发课程表", "发布班级课程表");
		// A type-9 article for school 1 and class 11 is written straight into the store after the
		// other lists were read, and the next list must show it. This proves that the 食谱 list
		// reads from the server.
		server.getStore().insert("articles", new JSONObject().put("type", "9").put("school_id", "1").put("class_id", "11")
				.put("uid", "102").put("title", "下周食谱").put("content", "").put("addtime", "12-15 10:00"));
		assertTrue(list(main, R.id.banjiquan_menu_leivng, "食谱", "本周食谱", "发食谱", "发布班级食谱").contains("下周食谱"));
		// The same store is reused under the principal account, whose school-manager tiles carry
		// school-wide lists.
		main = home("13800000001", MainActivity.TAB_PRINCIPAL_MANAGER);
		list(main, R.id.m_f_school_manager_radio_layout, "园区通知", "元旦放假通知", "发通知", "发布园区通知");
		list(main, R.id.m_f_school_manager_recipes_layout, "园区动态", "秋季运动会圆满结束", "发动态", "发布园区动态");
		main = home("13900000001", MainActivity.TAB_BANJI);
		// A null button means the parent must see no publish button. The notice of another class
		// must not appear in this class's list.
		assertFalse(list(main, R.id.btn_notice, "班级通知", "本周五家长会", null, null).contains("中二班春游通知"));
		list(main, R.id.btn_food, "食谱", "本周食谱", null, null);
		main = home("13900000001", MainActivity.TAB_FIND);
		list(main, R.id.visit, "园区活动", "亲子绘画活动", null, null);
	}

	/** Opens a list from a tile: its title, a row, the publish button (or none) and its screen. */
	private static String list(Activity from, int tile, String title, String row, String button, String pubTitle) {
		Activity list = open(from, tile);
		// Waiting for the row first makes the title check run against a loaded screen rather than
		// an empty one.
		until(() -> rows(list).contains(row));
		String shown = screen(list);
		assertTrue(shown, shown.contains(title));
		// The action button is looked up in both branches, so a layout without it fails with a
		// NullPointerException rather than an assertion.
		View action = list.findViewById(R.id.action_button);
		if (button == null) {
			// Any state other than VISIBLE passes, so both GONE and INVISIBLE count as no publish
			// button.
			assertTrue(action.getVisibility() != View.VISIBLE);
		} else {
			assertTrue(shown, shown.contains(button));
			// The publish screen is started on top of the list, and the list stays open, so
			// rows(list) can still be read afterwards.
			Activity pub = open(list, R.id.action_button);
			assertEquals(PubPicActivity.class, pub.getClass());
			assertTrue(screen(pub).contains(pubTitle));
		}
		// The rows are returned so callers can check an extra item is present or absent.
		return rows(list);
	}

	@Test
	public void noticeDetailIsReadAndHomeworkHandedInAndSeenAndDeleted() throws Exception {
		MainActivity main = home("13900000001", MainActivity.TAB_BANJI);
		Activity notices = open(main, R.id.btn_notice);
		until(() -> rows(notices).contains("本周五家长会"));
		// Row 0 must be the parent-meeting notice that the test just waited for.
		tapRow(notices, 0);
		Activity notice = next(notices);
		assertTrue(screen(notice).contains("请家长周五下午四点到班级参加家长会。"));
		// Opening the detail reports the read in the background, so the test waits until article
		// 605's readers include 201.
		until(() -> record("articles", "id", "605").getJSONArray("readers").toString().contains("201"));

		Activity homework = open(main, R.id.btn_homework);
		until(() -> rows(homework).contains("画一幅冬天的画"));
		tapRow(homework, 0);
		Activity detail = next(homework);
		assertTrue(screen(detail).contains("交作业"));
		Activity pub = open(detail, R.id.action_button);
		assertTrue(screen(pub).contains("交作业"));
		((EditText) pub.findViewById(R.id.pub_content_edit)).setText("小明画的雪地");
		// A photo is attached so that the stored hand-in carries an uploaded file, which the check
		// below expects under the server's /files/ path.
		addPhoto(pub);
		pub.findViewById(R.id.btn_right).performClick();
		// The success toast marks the end of the submit request, so the store is read only after
		// it appears.
		until(() -> "提交作业成功".equals(toast()));
		JSONObject handedIn = record("homeworks", "content", "小明画的雪地");
		assertEquals("201", handedIn.getString("child_id"));
		assertTrue(handedIn.getJSONArray("photos").getString(0).startsWith(server.getUrl() + "/files/"));

		// The teacher now sees the same store, with the parent's hand-in already in it.
		main = home("13800000002", MainActivity.TAB_TEACHER_BANJI);
		Activity teacherList = open(main, R.id.banjiquan_menu_note);
		until(() -> rows(teacherList).contains("画一幅冬天的画"));
		tapRow(teacherList, 0);
		Activity seen = next(teacherList);
		String shown = screen(seen);
		assertTrue(shown, shown.contains("小刚") && shown.contains("小明") && shown.contains("删除"));
		GridView children = (GridView) seen.findViewById(R.id.photograph_imageview_feed1);
		// performItemClick is given the view built for position 1, which must be the child who
		// just handed in, because the opened detail must show that content.
		children.performItemClick(children.getAdapter().getView(1, null, children), 1, 1);
		Activity handed = next(seen);
		assertEquals(HomeworkDetailActivity.class, handed.getClass());
		shows(handed, "小明画的雪地");

		// On the teacher's homework detail the action button deletes the article.
		seen.findViewById(R.id.action_button).performClick();
		until(() -> "删除成功".equals(toast()));
		// The deleting screen must set RESULT_OK, and article 606 must be gone from the store.
		assertEquals(Activity.RESULT_OK, shadowOf(seen).getResultCode());
		assertNull(record("articles", "id", "606"));
		// Robolectric does not pass the result back to the list by itself, so the test feeds it in
		// before waiting for the row to disappear.
		shadowOf(teacherList).receiveResult(seen.getIntent(), Activity.RESULT_OK, null);
		until(() -> !rows(teacherList).contains("画一幅冬天的画"));
	}

	@Test
	public void publishingAddsTheItemToItsList() throws Exception {
		MainActivity main = home("13800000002", MainActivity.TAB_TEACHER_BANJI);
		Activity notices = open(main, R.id.banjiquan_menu_issue);
		until(() -> rows(notices).contains("本周五家长会"));
		Activity pub = open(notices, R.id.action_button);
		((EditText) pub.findViewById(R.id.pub_title)).setText("明天降温");
		((EditText) pub.findViewById(R.id.pub_content_edit)).setText("请给孩子多穿衣服。");
		pub.findViewById(R.id.btn_right).performClick();
		until(() -> "发布成功".equals(toast()));
		JSONObject notice = record("articles", "title", "明天降温");
		// Type 6, class 11 and uid 102 are stored although the test typed none of them, so they
		// come from the list the publish screen was opened from and from the signed-in account.
		assertEquals("6", notice.getString("type"));
		assertEquals("11", notice.getString("class_id"));
		assertEquals("102", notice.getString("uid"));
		shadowOf(notices).receiveResult(pub.getIntent(), Activity.RESULT_OK, null);
		// startsWith requires the new notice to be the first row after the reload.
		until(() -> rows(notices).startsWith("明天降温"));

		main = home("13800000001", MainActivity.TAB_PRINCIPAL_MANAGER);
		Activity news = open(main, R.id.m_f_school_manager_recipes_layout);
		until(() -> rows(news).contains("秋季运动会圆满结束"));
		pub = open(news, R.id.action_button);
		((EditText) pub.findViewById(R.id.pub_title)).setText("新年联欢会");
		((EditText) pub.findViewById(R.id.pub_content_edit)).setText("孩子们表演了节目。");
		addPhoto(pub);
		pub.findViewById(R.id.btn_right).performClick();
		until(() -> "发布成功".equals(toast()));
		// The principal's news item is tied to school 1 rather than to a class.
		assertEquals("1", record("articles", "title", "新年联欢会").getString("school_id"));
		shadowOf(news).receiveResult(pub.getIntent(), Activity.RESULT_OK, null);
		until(() -> rows(news).startsWith("新年联欢会"));
		tapRow(news, 0);
		Activity detail = next(news);
		String shown = screen(detail);
		// "[image]" is how screen() renders a picture, so the detail must show the uploaded photo
		// along with the text and the delete button.
		assertTrue(shown, shown.contains("孩子们表演了节目。") && shown.contains("[image]") && shown.contains("删除"));
	}

	@Test
	public void schoolTabOpensItsTilesClearsTheirBadgesAndSwitchesClass() throws Exception {
		// Two badge keys are set before the tab is built, so the notice and photo badges start
		// visible. The homework badge, which has no key, must stay GONE.
		MelrivikApplication.getInstance().putBooleanPref("5_1", true);
		MelrivikApplication.getInstance().putBooleanPref("13_1", true);
		MainActivity main = home("13800000002", MainActivity.TAB_TEACHER_YUANQU);
		assertEquals(View.VISIBLE, main.findViewById(R.id.notice_badge).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.photos_badge).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.homework_badge).getVisibility());

		Activity notices = open(main, R.id.notice_layout);
		until(() -> rows(notices).contains("元旦放假通知"));
		assertTrue(screen(notices).contains("园区通知"));
		Activity albums = open(main, R.id.photos_layout);
		until(() -> rows(albums).contains("运动会照片"));
		assertTrue(screen(albums).contains("园区相册"));
		Activity news = open(main, R.id.homework_layout);
		until(() -> rows(news).contains("秋季运动会圆满结束"));
		// The chat tile opens the IM main screen rather than a list.
		assertEquals(ImMainAtivity.class, open(main, R.id.liaotian_layout).getClass());
		// Pending main-looper work runs first. onResume is then called on the tab fragment by hand
		// so that it re-reads the badges after the tiles were opened.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_TEACHER_YUANQU).onResume();
		assertEquals(View.GONE, main.findViewById(R.id.notice_badge).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.photos_badge).getVisibility());

		main.findViewById(R.id.classname_textview).performClick();
		// Picking the second entry of the class picker must switch the current class to 701.
		pick(1);
		assertEquals("701", main.getCurrentClassId());
	}
}
