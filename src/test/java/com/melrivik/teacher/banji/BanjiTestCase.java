/*
 * Helpers for the class-screen tests, built on AppTestCase. until polls with a longer limit and
 * moves the looper's clock forward. rows, tapRow and pullUp reach the ListView inside a screen's
 * refresh_listview_2. text flattens a view into space-joined strings. addPhoto answers the photo
 * picker directly, and record looks up the server's stored rows.
 */
package com.melrivik.teacher.banji;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrivik.teacher.AppTestCase;
import com.melrivik.teacher.R;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the class-circle tests share: the home screen of a seed user on one tab, following a tap
 * to the screen it opens, waiting for a screen to show a text, and the server's records.
 */
public abstract class BanjiTestCase extends AppTestCase {

	/** Waits (also moving the main looper's clock) until the condition holds. */
	protected static void until(java.util.concurrent.Callable<Boolean> condition) {
		// The limit is 15 seconds of wall time. Each turn sleeps 50 ms and also advances the
		// looper 50 ms, so delayed messages run as well, unlike in await.
		long end = System.currentTimeMillis() + 15000;
		try {
			while (!condition.call()) {
				assertTrue("timed out", System.currentTimeMillis() < end);
				Thread.sleep(50);
				idle(50);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the screen shows the text and returns what it shows. */
	protected static String shows(Activity activity, String text) {
		// A one-slot array lets the lambda keep the last screen it read, so the text returned is
		// the one that matched.
		String[] shown = new String[1];
		until(() -> (shown[0] = screen(activity)).contains(text));
		return shown[0];
	}

	/** The rows of a list screen (activity_list_common), one screen text block each. */
	protected static String rows(Activity activity) {
		ListView list = (ListView) ((com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView) activity
				.findViewById(R.id.refresh_listview_2)).getRefreshableView();
		StringBuilder out = new StringBuilder();
		// Each row is built fresh from the adapter rather than read from the list's children, so
		// rows off screen count too. Positions whose item is null are left out.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row != null && list.getAdapter().getItem(i) != null) {
				out.append(text(row)).append("|\n");
			}
		}
		return out.toString();
	}

	/** Taps row i of a list screen. */
	protected static void tapRow(Activity activity, int i) {
		ListView list = (ListView) ((com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView) activity
				.findViewById(R.id.refresh_listview_2)).getRefreshableView();
		// The row view is built anew and clicked, so only its own click listener runs, not the
		// list's item click listener.
		list.getAdapter().getView(i, null, list).performClick();
	}

	/** The visible texts of a view, joined by spaces. */
	protected static String text(View view) {
		// A hidden view and its subtree give nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		if (view instanceof android.widget.TextView) {
			// Each text is followed by one space, so a row holding "A" and "B" gives "A B ".
			out.append(((android.widget.TextView) view).getText()).append(' ');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	/** Adds a picture in the publish screen: the add cell, "相册", one picture picked. */
	protected static void addPhoto(Activity pub) throws Exception {
		android.widget.GridView grid = (android.widget.GridView) pub.findViewById(R.id.gridView);
		// The add cell is the last grid item; with one picture already added, the add cell is
		// position 1.
		int last = grid.getAdapter().getCount() - 1;
		grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
		dialog().findViewById(R.id.action_sheet_first).performClick();
		// The picker never runs: its intent is taken and answered directly with RESULT_OK.
		org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(pub).getNextStartedActivityForResult();
		java.io.File file = java.io.File.createTempFile("picked", ".png");
		// A resource image is copied to a temporary file so the picked path exists on disk.
		java.nio.file.Files.copy(BanjiTestCase.class.getClassLoader().getResourceAsStream("files/child2.png"),
				file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		com.melrivik.teacher.model.multpic.bean.ImageItem item = new com.melrivik.teacher.model.multpic.bean.ImageItem();
		item.setPath(file.getPath());
		// Maps each picked path to its ImageItem, returned under the ImageDetailBeanHm extra.
		java.util.HashMap<String, Object> picked = new java.util.HashMap<String, Object>();
		picked.put(file.getPath(), item);
		shadowOf(pub).receiveResult(picker.intent, Activity.RESULT_OK,
				new android.content.Intent().putExtra("ImageDetailBeanHm", picked));
	}

	/** Scrolls a list screen to its end, which loads the next page. */
	protected static void pullUp(Activity activity) {
		ListView list = (ListView) ((com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView) activity
				.findViewById(R.id.refresh_listview_2)).getRefreshableView();
		// Selects the last adapter position, then gives the list 100 ms of looper time to lay out.
		list.setSelection(list.getAdapter().getCount() - 1);
		idle(100);
		// The scroll listener is called by hand with SCROLL_STATE_IDLE, as at the end of a real
		// scroll.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	protected JSONObject record(String table, String field, String value) {
		// Returns the store's match for value in field of the given table.
		return server.getStore().find(table, field, value);
	}
}
