/*
 * Gives the class and school screen tests taps that report what they opened, waits for lists to
 * fill, and reads of icons and server records, all built on AppTestCase's await, idle and server.
 */
package com.melrivik.teacher.teach;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.melrivik.teacher.AppTestCase;

import org.json.JSONObject;

/** The home screen of a logged-in seed user, and what the tests of the class and school screens share. */
abstract class TeachTestCase extends AppTestCase {

	/** The screen a tap opened, not built. */
	protected static Intent opened(Activity from, View view) {
		view.performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// getNextStartedActivity gives null when the tap started nothing; the assert turns that
		// into a failure with a message.
		assertNotNull("nothing opened", intent);
		return intent;
	}

	/** Waits for a list (or grid) to show the number of rows, and returns the row at index. */
	protected static View row(AdapterView<?> list, int count, int index) {
		// The count must match exactly or the wait runs out. getChildAt counts laid-out children,
		// so index is a position on screen, equal to the adapter position only while the list is
		// at its top.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		idle(100);
		return list.getChildAt(index);
	}

	/** The drawable resource an image was set from. */
	protected static int image(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	protected JSONObject record(String table, String id) {
		return server.getStore().find(table, "id", id);
	}
}
