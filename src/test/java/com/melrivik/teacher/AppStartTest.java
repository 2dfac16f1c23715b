package com.melrivik.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.model.home.ui.HomeGuideActivity;
import com.melrivik.teacher.model.home.ui.InitalActivity;
import com.melrivik.teacher.model.logon.ui.LogonActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * The start: the stand-in server, then the app from its launcher activity, as a user meets it
 * (splash, the guide on the first start, login), printing what each screen shows.
 * README: mvn -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0);
		System.setProperty("api.server", server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void startsFromTheLauncherToLogin() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.melrivik.teacher");
		assertEquals(InitalActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(InitalActivity.class, launch).setup().get();
		print(splash);

		Activity guide = next(splash);
		assertEquals(HomeGuideActivity.class, guide.getClass());
		print(guide);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View image = pager.getChildAt(i).findViewById(R.id.pager_img);
			if (image.hasOnClickListeners()) {
				image.performClick();
			}
		}

		Activity logon = next(guide);
		assertEquals(LogonActivity.class, logon.getClass());
		print(logon);
	}

	/** The activity the given one started, after the main looper ran past its delays. */
	private static Activity next(Activity from) {
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		Intent started = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(cls, started).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof EditText) {
			System.out.println(indent + "[input] " + ((EditText) view).getText() + " ("
					+ ((EditText) view).getHint() + ")");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + "[" + view.getClass().getSimpleName() + "] "
					+ ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println(indent + "[image]");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}
}
