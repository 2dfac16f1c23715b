/*
 * Drives the parent's growth timeline through the GrowthTestCase helpers. Each test seeds or
 * alters the fake server's growups table, opens the growth tab with open, then reads rows by their
 * index below the list header and checks their visible texts and visibility. Rows are reached by
 * index only because the tall screen in GrowthTestCase lays every row of a page out as a child
 * view. Loads are waited on with await. The server store is read afterwards to show what a refused
 * or failed action left unchanged.
 */
package com.melrivik.teacher.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.growth.bean.GrowthItem;
import com.melrivik.teacher.model.home.ui.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the growth jobs rest on: rows grouped by day with the child's age on that day, paging,
 * the empty timeline, one like a user, and failures told without changing anything.
 */
public class GrowthRulesTest extends GrowthTestCase {

	@Test
	public void rowsOfOneDayShareADateHeaderAndShowTheAgeOnThatDay() throws Exception {
		// Inserted before open, so the first page already holds it. Its addtime lacks a year, and
		// the test expects it at index 4, after the seeded rows.
		server.getStore().insert("growups", new JSONObject().put("child_id", "201").put("uid", "104")
				.put("content", "没有年份的记录").put("addtime", "09-01 09:00"));
		MainActivity main = open("13900000001");
		// Indexes count records, not list children: row adds one for the header, so index 0 is the
		// first record.
		View first = row(main, 0), sameDay = row(main, 1), earlier = row(main, 2), christmas = row(main, 3);
		// The date header splits the day: the title holds the day of the month alone, and the
		// subtitle holds month-dash-year.
		assertEquals("1", text(first, R.id.text_liji_item_growth_record_title));
		assertEquals("6-2024", text(first, R.id.text_liji_item_growth_record_subtitle));
		assertEquals("4岁20天", text(first, R.id.text_liji_item_growth_record_age));
		// A second record of the same day hides the date header, and on this row the body and
		// image blocks are hidden too.
		assertEquals(View.GONE, sameDay.findViewById(R.id.linear_liji_item_growth_record).getVisibility());
		assertEquals(View.GONE, sameDay.findViewById(R.id.linear_item_growth_record_body).getVisibility());
		assertEquals(View.GONE, sameDay.findViewById(R.id.image_item_growth_record).getVisibility());
		// A different day brings the header back, each with its own age, so an age is shown per
		// day rather than per record.
		assertEquals(View.VISIBLE, earlier.findViewById(R.id.linear_liji_item_growth_record).getVisibility());
		assertEquals("8", text(earlier, R.id.text_liji_item_growth_record_title));
		assertEquals("3岁9月25天", text(earlier, R.id.text_liji_item_growth_record_age));
		assertEquals("3岁7月13天", text(christmas, R.id.text_liji_item_growth_record_age));
		// A record whose add time is no date is listed without a date or an age.
		View undated = row(main, 4);
		assertEquals("没有年份的记录", text(undated, R.id.text_item_growth_record_description));
		assertEquals(View.GONE, undated.findViewById(R.id.linear_liji_item_growth_record).getVisibility());
		// text returns null for any view that is not VISIBLE, so this proves the age is hidden,
		// not merely empty.
		assertNull(text(undated, R.id.text_liji_item_growth_record_age));
	}

	@Test
	public void pullUpLoadsTheNextPageUntilNoneIsLeft() throws Exception {
		// Twelve records, days 11 to 22. The asserts expect 16 in all for this child: 10 on the
		// first page, the other 6 on the second, and nothing on a third pull.
		for (int day = 11; day <= 22; day++) {
			server.getStore().insert("growups", new JSONObject().put("child_id", "201").put("uid", "104")
					.put("content", "记录" + day).put("addtime", "2022-01-" + day + " 09:00:00")
					.put("likes", new JSONArray()).put("comments", new JSONArray()));
		}
		MainActivity main = open("13900000001");
		assertEquals(10, count(list(main)));
		ListView rows = list(main).getRefreshableView();
		// A negative dy drags the finger up, which scrolls to the end and asks for the next page.
		drag(rows, -300);
		await(() -> count(list(main)) == 16);
		// Adapter position 16 is the sixteenth record, because position 0 is the header. Expecting
		// day 11 there means each page runs newest first and the oldest record ends the list.
		assertEquals("记录11", ((GrowthItem) rows.getAdapter().getItem(16)).content);
		// A further pull finds no page left; the list says so and its count stays at 16.
		drag(rows, -300);
		await(() -> screen(main).contains("没有更多数据了"));
		assertEquals(16, count(list(main)));
	}

	@Test
	public void emptyTimelineShowsThePanelAndPublishingNeedsAPhoto() throws Exception {
		// This account's child has no records, so open returns on the visible panel rather than on
		// a row.
		MainActivity main = open("13900000003");
		View panel = main.findViewById(R.id.panelStudent);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, list(main).getVisibility());
		assertEquals("小红", text(panel, R.id.textName));

		panel.findViewById(R.id.momentsAddTextButton).performClick();
		// The second sheet action starts an activity for a result, and the test writes a picture
		// to its EXTRA_OUTPUT uri, as a camera would.
		ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_second).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		write((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), "child2.png");
		// Handing back RESULT_OK makes main start the publish screen for a result, which start
		// then builds from that intent.
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
		Activity pub = start(shadowOf(main).getNextStartedActivityForResult());
		GridView grid = (GridView) pub.findViewById(R.id.gridView);
		// Two cells: the photo taken and one more cell, which is still there after the photo is
		// deleted.
		assertEquals(2, grid.getAdapter().getCount());

		// Tapping the photo opens a preview for a result.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult preview = shadowOf(pub).getNextStartedActivityForResult();
		Activity big = start(preview);
		// The preview's action button asks for confirmation; the positive button deletes the photo
		// and finishes the preview.
		big.findViewById(R.id.action_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(big.isFinishing());
		// Delivers the preview's result to the publish screen, which drops the photo from its
		// grid.
		returnResult(pub, preview, big);
		assertEquals(1, grid.getAdapter().getCount());
		// Publishing with no photo left shows a toast, keeps the screen open and stores nothing
		// for child 202.
		pub.findViewById(R.id.btn_right).performClick();
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
		assertFalse(pub.isFinishing());
		assertEquals(0, server.getStore().findAll("growups", "child_id", "202").size());
	}

	@Test
	public void aUserLikesARecordOnce() throws Exception {
		MainActivity main = open("13900000001");
		// Row 2's likes area takes no clicks at all, unlike row 3, which is used below.
		assertFalse(row(main, 2).findViewById(R.id.linear_item_growth_record_likes).hasOnClickListeners());

		ListView rows = list(main).getRefreshableView();
		// Position 4 is record index 3 plus the header.
		rows.performItemClick(row(main, 3), 4, 4);
		Activity detail = next(main);
		detail.findViewById(R.id.growup_praise).performClick();
		// Waits until the praise count reads 1. The button then drops its listener, so the detail
		// screen cannot send a second like.
		await(() -> "1".equals(text(detail.findViewById(android.R.id.content), R.id.growup_praise)));
		assertFalse(detail.findViewById(R.id.growup_praise).hasOnClickListeners());

		// Back on the list, whose row was drawn before the like.
		row(main, 3).findViewById(R.id.linear_item_growth_record_likes).performClick();
		// The stale row still takes the click, but the second like is refused with a toast.
		await(() -> ShadowToast.showedToast("您已经赞过了"));
		// Record 404 still holds a single like, from uid 104, so the refused attempt changed
		// nothing on the server.
		assertEquals("[\"104\"]", record("404").getJSONArray("likes").toString());
	}

	@Test
	public void deletingARecordAlreadyGoneIsToldAndKeepsTheRow() {
		MainActivity main = open("13900000001");
		// The server loses table entry 3 while the list still shows all four rows.
		server.getStore().table("growups").remove(3);
		ListView rows = list(main).getRefreshableView();
		// Calls the long-click listener directly at position 4 (index 3 plus the header), then
		// confirms the delete in the dialog.
		rows.getOnItemLongClickListener().onItemLongClick(rows, row(main, 3), 4, 4);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		await(() -> ShadowToast.showedToast("成长记录不存在"));
		// The failed delete leaves every row in place.
		assertEquals(4, count(list(main)));
	}
}
