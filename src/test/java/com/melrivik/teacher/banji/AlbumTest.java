/*
 * Drives the class-album flow with two users on one server. A teacher publishes an album with one
 * photo. A parent then sees it first in the album list, opens the older album, saves its photos
 * twice and forwards it to the growth record, then finds it on the growth tab. Between steps the
 * test checks the records the server stored.
 */
package com.melrivik.teacher.banji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.growth.ui.GrowthDetailActivity;
import com.melrivik.teacher.model.home.ui.MainActivity;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;

/** Class albums: the teacher publishes one; a parent opens an album, saves and forwards it. */
public class AlbumTest extends BanjiTestCase {

	@Test
	public void albumsArePublishedOpenedSavedAndForwardedToTheGrowthRecord() throws Exception {
		MainActivity main = home("13800000002", MainActivity.TAB_TEACHER_BANJI);
		Activity albums = open(main, R.id.banjiquan_menu_activity);
		until(() -> rows(albums).contains("户外活动"));
		Activity pub = open(albums, R.id.action_button);
		assertTrue(screen(pub).contains("发布班级相册"));
		((EditText) pub.findViewById(R.id.pub_content_edit)).setText("新年手工");
		addPhoto(pub);
		pub.findViewById(R.id.btn_right).performClick();
		until(() -> "发布成功".equals(toast()));
		assertEquals("10", record("articles", "content", "新年手工").getString("type"));
		// Gives article 609 the new article's addtime, so both albums carry the same day; the
		// expected rows then show the day only before the first row.
		record("articles", "id", "609").put("addtime", record("articles", "content", "新年手工").getString("addtime"));

		main = home("13900000001", MainActivity.TAB_BANJI);
		Activity parentAlbums = open(main, R.id.btn_gallary);
		until(() -> rows(parentAlbums).contains("户外活动"));
		String rows = rows(parentAlbums);
		java.util.Calendar today = java.util.Calendar.getInstance();
		// Day of month, then month plus one with 月 and a trailing space. Day 5 of the first month
		// gives "5 1月 ".
		String day = today.get(java.util.Calendar.DAY_OF_MONTH) + " " + (today.get(java.util.Calendar.MONTH) + 1) + "月 ";
		assertTrue(rows, rows.startsWith(day + "新年手工 共1张 李老师上传 |\n户外活动 共2张"));
		// The first row drawn on the recycled view of a row without its date still shows its date.
		ListView list = ((PullToRefreshListView) parentAlbums.findViewById(R.id.refresh_listview_2)).getRefreshableView();
		// Row 1 is built first and its view is passed as convertView for row 0, which checks that
		// a recycled view gets row 0's date back.
		assertTrue(text(list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list)).startsWith(day));
		tapRow(parentAlbums, 1);
		Activity photos = next(parentAlbums);
		assertEquals(GrowthDetailActivity.class, photos.getClass());
		// "1/2" is the first of the album's two photos.
		assertTrue(screen(photos).contains("1/2"));

		// Each pass opens the more menu, takes the first action-sheet entry and waits for the
		// saved toast.
		for (int save = 0; save < 2; save++) {
			photos.findViewById(R.id.more_item).performClick();
			dialog().findViewById(R.id.action_sheet_first).performClick();
			until(() -> toast().startsWith("图片已保存在："));
		}
		photos.findViewById(R.id.more_item).performClick();
		dialog().findViewById(R.id.action_sheet_second).performClick();
		until(() -> "转发成功".equals(toast()));
		JSONObject record = record("growups", "content", "户外活动");
		// The forwarded growth record belongs to child 201 and keeps both original photos.
		assertEquals("201", record.getString("child_id"));
		assertEquals(2, record.getJSONObject("photoinfo").getJSONArray("original").length());

		main = home("13900000001", MainActivity.TAB_GROWTH);
		// Copied into a local that is never reassigned, so the lambda below can capture it while
		// main is reassigned.
		MainActivity growth = main;
		until(() -> screen(growth).contains("户外活动"));
	}
}
