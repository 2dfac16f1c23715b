/*
 * Exercises a parent's growth-record timeline: the child's header and records, search by date,
 * adding a record with photos, deleting, likes, comments, the full-screen viewer, and changing the
 * child's photo and the page background. open() signs in on the growth tab. list(), row(), count()
 * and text() read the pull-to-refresh list, whose header is child 0 of the inner ListView, so a
 * record's list position is one more than its row() index. Gallery, camera, crop and preview
 * screens are external to each step, so the tests take the intent Robolectric recorded, write a
 * picture where the intent asks, and return a result with receiveResult or returnResult. Each step
 * checks both the screen and the server's store.
 */
package com.melrivik.teacher.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.model.UserInfo;
import com.melrivik.teacher.model.growth.ui.GrowthCommentActivity;
import com.melrivik.teacher.model.growth.ui.GrowthDetailActivity;
import com.melrivik.teacher.model.growth.ui.OtherGrowthActivity;
import com.melrivik.teacher.model.home.ui.MainActivity;
import com.melrivik.teacher.model.logon.bean.ChildInfo;
import com.melrivik.teacher.model.multpic.bean.ImageItem;
import com.melrivik.teacher.util.DateUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of the growth record as a parent (seed parent 13900000001, child 小明 with four records
 * in seed_growth.json) runs them from the growth tab, against the stand-in server.
 */
public class GrowthJobsTest extends GrowthTestCase {

	@Test
	public void timelineShowsTheChildAndItsRecordsAndReloadsOnPullDown() throws Exception {
		MainActivity main = open("13900000001");
		// Child 0 of the inner ListView is the header with the child's name and age.
		View header = list(main).getRefreshableView().getChildAt(0);
		assertTrue(screen(main).startsWith("[TextView] 小明成长记\n"));
		assertEquals("小明", text(header, R.id.textName));
		// The expected years come from DateUtils applied to the birthday, so the check does not
		// depend on today's date.
		assertTrue(text(header, R.id.textAge).startsWith(DateUtils.getAgeParts("2020-05-12")[0] + "岁"));
		assertEquals(4, count(list(main)));
		View first = row(main, 0);
		assertEquals("第一次自己穿鞋", text(first, R.id.text_item_growth_record_description));
		// A record's age is counted from the birthday to the record's date, so it stays fixed.
		assertEquals("4岁20天", text(first, R.id.text_liji_item_growth_record_age));
		assertEquals("共2张", text(first, R.id.text_item_growth_record_number));
		assertEquals("身高：105cm", text(first, R.id.tv_growth_body_height));
		assertEquals("体重：18kg", text(first, R.id.tv_growth_body_weight));
		assertEquals("爸爸上传", text(first, R.id.text_item_growth_record_upload));
		// The like and comment views show their counts as text, here one each.
		assertEquals("1", text(first, R.id.linear_item_growth_record_likes));
		assertEquals("1", text(first, R.id.linear_item_growth_record_comment));
		assertTrue(((ImageView) first.findViewById(R.id.image_item_growth_record)).getVisibility() == View.VISIBLE);

		// A record inserted straight into the store appears only after a reload, and being the
		// newest it must head the list.
		server.getStore().insert("growups", new JSONObject().put("child_id", "201").put("uid", "105")
				.put("content", "会写自己的名字了").put("addtime", "2024-09-01 09:00:00")
				.put("likes", new JSONArray()).put("comments", new JSONArray()));
		// A 400-pixel drag triggers the pull-down refresh.
		drag(list(main), 400);
		await(() -> count(list(main)) == 5);
		assertEquals("会写自己的名字了", text(row(main, 0), R.id.text_item_growth_record_description));
	}

	@Test
	public void searchByDateShowsThatDayAndBeforeAndAllClearsIt() {
		MainActivity main = open("13900000001");
		main.findViewById(R.id.searchIcon).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.reset_btn).performClick();
		// Searching before a date is chosen must only show a toast.
		assertEquals("请选择查找日期", ShadowToast.getTextOfLatestToast());

		popup.getContentView().findViewById(R.id.month_picker).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 2 is March in the zero-based picker, so the month field then shows "3".
		picker.updateDate(2024, 2, 8);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertEquals("3", text(popup.getContentView(), R.id.month_picker));
		popup.getContentView().findViewById(R.id.reset_btn).performClick();
		idle(500);
		// Two records remain after the date filter, and the newest of them comes first.
		await(() -> count(list(main)) == 2);
		assertEquals("三八节给妈妈画了一幅画", text(row(main, 0), R.id.text_item_growth_record_description));
		// After a search, the family label shows 全部. Tapping it clears the filter and brings back
		// all four records.
		assertEquals("全部", text(main.findViewById(android.R.id.content), R.id.textFamily));

		main.findViewById(R.id.textFamily).performClick();
		idle(500);
		await(() -> count(list(main)) == 4);
		// With the filter cleared, text() must give null for the label.
		assertNull(text(main.findViewById(android.R.id.content), R.id.textFamily));
	}

	@Test
	public void addRecordUploadsPhotosSendsItAndShowsItOnTop() throws Exception {
		MainActivity main = open("13900000001");
		main.findViewById(R.id.btnRightIcon).performClick();
		// The first action-sheet entry starts the photo picker for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_first).performClick();
		ShadowActivity.IntentForResult photos = shadowOf(main).getNextStartedActivityForResult();
		HashMap<String, ImageItem> picked = new HashMap<String, ImageItem>();
		for (String seed : new String[] { "child1.png", "child2.png" }) {
			ImageItem item = new ImageItem();
			item.setPath(picture(seed));
			picked.put(item.getPath(), item);
		}
		// The picker's result carries a HashMap keyed by file path under ImageDetailBeanHm, which
		// makes the timeline start the editor.
		shadowOf(main).receiveResult(photos.intent, Activity.RESULT_OK, new Intent().putExtra("ImageDetailBeanHm", picked));
		ShadowActivity.IntentForResult editor = shadowOf(main).getNextStartedActivityForResult();
		Activity pub = start(editor);
		assertTrue(screen(pub).contains("成长记录"));
		GridView grid = (GridView) pub.findViewById(R.id.gridView);
		// The grid has one more cell than there are photos, so two photos give three cells.
		assertEquals(3, grid.getAdapter().getCount());

		// Preview the picked photos and remove the first.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult preview = shadowOf(pub).getNextStartedActivityForResult();
		Activity big = start(preview);
		assertTrue(screen(big).contains("1/2"));
		// The preview's action button removes the shown photo after confirmation.
		big.findViewById(R.id.action_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(screen(big).contains("1/1"));
		big.finish();
		// The preview's result is handed back to the editor, which must then drop the removed
		// photo from its grid.
		returnResult(pub, preview, big);
		assertEquals(2, grid.getAdapter().getCount());

		((EditText) pub.findViewById(R.id.pub_content_edit)).setText("学会了骑自行车");
		((EditText) pub.findViewById(R.id.growth_upload_date)).setText("110");
		((EditText) pub.findViewById(R.id.growth_type)).setText("19.5");
		pub.findViewById(R.id.btn_right).performClick();
		await(() -> pub.isFinishing());
		assertTrue(ShadowToast.showedToast("发布成功"));
		JSONObject stored = server.getStore().findAll("growups", "content", "学会了骑自行车").get(0);
		assertEquals("110", stored.getString("height"));
		assertEquals("19.5", stored.getString("weight"));
		// Only the one photo left after the removal is uploaded.
		assertEquals(1, stored.getJSONObject("photoinfo").getJSONArray("original").length());

		// The editor's result goes back to the timeline, which reloads and shows the new record
		// first, titled 今天.
		returnResult(main, editor, pub);
		await(() -> count(list(main)) == 5);
		View top = row(main, 0);
		assertEquals("今天", text(top, R.id.text_liji_item_growth_record_title));
		assertEquals("学会了骑自行车", text(top, R.id.text_item_growth_record_description));
		assertEquals("共1张", text(top, R.id.text_item_growth_record_number));
		assertEquals("身高：110cm", text(top, R.id.tv_growth_body_height));
	}

	@Test
	public void deleteRecordAfterConfirming() {
		MainActivity main = open("13900000001");
		ListView rows = list(main).getRefreshableView();
		// The long click is sent with row(main, 3) at position 4, because the header takes
		// position 0.
		rows.getOnItemLongClickListener().onItemLongClick(rows, row(main, 3), 4, 4);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确认删除这条成长记录？", text(confirm.findViewById(android.R.id.content), R.id.title));
		confirm.findViewById(R.id.positiveButton).performClick();
		await(() -> count(list(main)) == 3);
		assertTrue(ShadowToast.showedToast("删除成功"));
		assertFalse(screen(main).contains("圣诞节演出"));
		// The fourth record, 404, must be gone from the store as well as from the screen.
		assertNull(record("404"));
	}

	@Test
	public void likeFromTheListAndTheCommentScreen() throws Exception {
		MainActivity main = open("13900000001");
		View likes = row(main, 0).findViewById(R.id.linear_item_growth_record_likes);
		likes.performClick();
		await(() -> "2".equals(text(row(main, 0), R.id.linear_item_growth_record_likes)));
		// After a like, the like view loses its click listener, so the same parent cannot like
		// twice.
		assertFalse(row(main, 0).findViewById(R.id.linear_item_growth_record_likes).hasOnClickListeners());
		// The parent's uid 104 is appended after the existing like from 105.
		assertEquals("[\"105\",\"104\"]", record("401").getJSONArray("likes").toString());

		row(main, 1).findViewById(R.id.linear_item_growth_record_comment).performClick();
		Activity comments = next(main);
		assertTrue(screen(comments).contains("早上去公园看鸽子"));
		comments.findViewById(R.id.growup_praise).performClick();
		await(() -> "1".equals(text(comments.findViewById(android.R.id.content), R.id.growup_praise)));
		// Liking from the comment screen adds one face to person_list and stores uid 104 on record
		// 402.
		assertEquals(1, ((GridView) comments.findViewById(R.id.person_list)).getAdapter().getCount());
		assertEquals("[\"104\"]", record("402").getJSONArray("likes").toString());
	}

	@Test
	public void readAndAddComments() throws Exception {
		MainActivity main = open("13900000001");
		row(main, 0).findViewById(R.id.linear_item_growth_record_comment).performClick();
		GrowthCommentActivity comments = (GrowthCommentActivity) next(main);
		String shown = screen(comments);
		assertTrue(shown.contains("成长记详情\n") && shown.contains("[TextView] 小明\n"));
		assertTrue(shown.contains("[TextView] 小明妈妈：\n[TextView] 真棒！\n"));

		comments.findViewById(R.id.send_comment).performClick();
		idle(500);
		// Sending with an empty input must store nothing, so the record keeps its single comment.
		assertEquals(1, record("401").getJSONArray("comments").length());

		((EditText) comments.findViewById(R.id.growth_input)).setText("好开心");
		comments.findViewById(R.id.send_comment).performClick();
		// A cleared input shows that the comment was sent.
		await(() -> ((EditText) comments.findViewById(R.id.growth_input)).length() == 0);
		assertTrue(screen(comments).contains("[TextView] 小明爸爸：\n[TextView] 好开心\n"));
		// The new comment is appended after the existing one, at index 1.
		JSONObject added = record("401").getJSONArray("comments").getJSONObject(1);
		assertEquals("104", added.getString("uid"));
		assertEquals("好开心", added.getString("content"));
	}

	@Test
	public void photosFullScreenSwipeLikeAndOpenComments() throws Exception {
		MainActivity main = open("13900000001");
		ListView rows = list(main).getRefreshableView();
		// Position 1 is the first record, because the header takes position 0.
		rows.performItemClick(row(main, 0), 1, 1);
		GrowthDetailActivity detail = (GrowthDetailActivity) next(main);
		String shown = screen(detail);
		assertTrue(shown.contains("1/2\n") && shown.contains("第一次自己穿鞋\n") && shown.contains("2024年6月1日\n"));
		((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
		assertTrue(screen(detail).contains("2/2\n"));

		detail.findViewById(R.id.growup_praise).performClick();
		await(() -> "2".equals(text(detail.findViewById(android.R.id.content), R.id.growup_praise)));
		// Liking in the full-screen view raises record 401's likes from one to two.
		assertEquals(2, record("401").getJSONArray("likes").length());

		detail.findViewById(R.id.growup_comment).performClick();
		assertTrue(screen(next(detail)).contains("[TextView] 真棒！\n"));
	}

	@Test
	public void changeTheChildsPhotoWithTheCamera() throws Exception {
		MainActivity main = open("13900000001");
		main.findViewById(R.id.btnPhotoOther).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_second).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		// The camera intent names an output URI. The test writes the picture there and returns
		// RESULT_OK with no data, because the app reads the picture from that file.
		write((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), "child3.png");
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ChildInfo child = (ChildInfo) MelrivikApplication.getInstance().session.children.get(0);
		// A thumbnail URL ending in .jpg shows that the upload finished and the session's child
		// was updated. The store must then hold the same URL for child 201.
		await(() -> child.photoInfo.thumbUrl.endsWith(".jpg"));
		assertEquals(child.photoInfo.thumbUrl,
				server.getStore().find("children", "id", "201").getJSONObject("photoinfo").getString("childthumb"));
	}

	@Test
	public void changeTheBackgroundCropsUploadsAndKeepsItOnTheServer() throws Exception {
		MainActivity main = open("13900000001");
		main.findViewById(R.id.childBackgroundButtonOther).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_first).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(picture("background.png")))));
		ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		// A gallery result makes the timeline start a crop intent, which names its own output URI.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		File cropped = write((Uri) crop.intent.getParcelableExtra("output"), "background.png");
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, null);
		// The cropped file's local path is saved in a preference as soon as the crop returns,
		// before any upload.
		assertEquals(cropped.getPath(), MelrivikApplication.getInstance().getStringPref("parent_growth_bg", ""));
		// Once the upload finishes, the session's background URL must match the one stored on user
		// 104.
		await(() -> MelrivikApplication.getInstance().session.backgroundInfo.picUrl.endsWith(".jpg"));
		JSONObject background = server.getStore().find("users", "id", "104").getJSONObject("backgroundpicinfo");
		assertEquals(MelrivikApplication.getInstance().session.backgroundInfo.picUrl, background.getString("backgroundpic"));
	}

	@Test
	public void anotherChildsGrowthPageFromTheMemberDetail() {
		// Another parent account views a child through OtherGrowthActivity, which gets the child's
		// id and name in a UserInfo extra.
		login("13900000003");
		UserInfo member = new UserInfo();
		member.childId = "201";
		member.childName = "小明";
		OtherGrowthActivity other = start(OtherGrowthActivity.class, new Intent().putExtra("PhoneUserBean", member));
		idle(500);
		await(() -> count(list(other)) == 4);
		String shown = screen(other);
		assertTrue(shown.contains("小明成长记\n") && shown.contains("[TextView] 小明\n"));
		// The third record's age is counted from the same birthday.
		assertEquals("3岁9月25天", text(row(other, 2), R.id.text_liji_item_growth_record_age));

		ListView rows = list(other).getRefreshableView();
		rows.performItemClick(row(other, 0), 1, 1);
		Activity detail = next(other);
		detail.findViewById(R.id.growup_comment).performClick();
		// The comment screen reached from another child's page still shows that child's name.
		assertTrue(screen(next(detail)).contains("[TextView] 小明\n"));
	}
}
