/*
 * Walks the app's first start from end to end. It checks that the package's launch intent names
 * InitalActivity, builds that activity, then follows each started activity through next and prints
 * every screen. On the guide it jumps the pager to page 2 and taps any page image that has a click
 * listener; the test then expects that step to lead on to LogonActivity.
 */
package com.melrivik.teacher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melrivik.teacher.model.home.ui.HomeGuideActivity;
import com.melrivik.teacher.model.home.ui.InitalActivity;
import com.melrivik.teacher.model.logon.ui.LogonActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the stand-in server, then the app from its launcher activity, as a user meets it
 * (splash, the guide on the first start, login), printing what each screen shows.
 * README: mvn -q test -Dtest=AppStartTest
 */
public class AppStartTest extends AppTestCase {

	@Test
	public void startsFromTheLauncherToLogin() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.melrivik.teacher");
		assertEquals(InitalActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = print(start(InitalActivity.class, launch));

		Activity guide = print(next(splash));
		assertEquals(HomeGuideActivity.class, guide.getClass());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
		// The jump is not smoothed. idle(0) then runs the work already queued on the main looper,
		// so the pager has its page views when the loop below searches their children.
		pager.setCurrentItem(2, false);
		idle(0);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View image = pager.getChildAt(i).findViewById(R.id.pager_img);
			// Only images with a listener are tapped, so pages without a click handler are
			// skipped.
			if (image.hasOnClickListeners()) {
				image.performClick();
			}
		}

		Activity logon = print(next(guide));
		assertEquals(LogonActivity.class, logon.getClass());
	}

	/**
	 * Returns its argument so it can wrap a start or next call inline.
	 */
	private static Activity print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName() + "\n" + screen(activity));
		return activity;
	}
}
