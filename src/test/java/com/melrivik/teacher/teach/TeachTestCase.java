package com.melrivik.teacher.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.melrivik.teacher.AppTestCase;
import com.melrivik.teacher.model.home.ui.MainActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

/** The home screen of a logged-in seed user, and what the tests of the class and school screens share. */
abstract class TeachTestCase extends AppTestCase {

	/** Logs in and opens the home tabs, on the tab with the given tag when not null. */
	protected MainActivity home(String phone, String tab) {
		login(phone);
		MainActivity main = start(MainActivity.class, new Intent());
		if (tab != null) {
			((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
		}
		idle(500);
		return main;
	}

	/** Taps the view and returns the screen it opened, built. */
	protected static Activity open(Activity from, int id) {
		from.findViewById(id).performClick();
		return next(from);
	}

	/** The screen a tap opened, not built. */
	protected static Intent opened(Activity from, View view) {
		view.performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing opened", intent);
		return intent;
	}

	/** Waits for a list (or grid) to show the number of rows, and returns the row at index. */
	protected static View row(AdapterView<?> list, int count, int index) {
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		idle(100);
		return list.getChildAt(index);
	}

	protected static String toast() {
		idle(100);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The drawable resource an image was set from. */
	protected static int image(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	protected JSONObject record(String table, String id) {
		return server.getStore().find(table, "id", id);
	}

	protected static void assertShows(Activity activity, String... texts) {
		String screen = screen(activity);
		for (String text : texts) {
			assertEquals(text + " in\n" + screen, true, screen.contains(text));
		}
	}
}
