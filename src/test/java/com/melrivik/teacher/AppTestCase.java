/*
 * Base class for Robolectric tests of the app. Before each test it starts a server, points the
 * api.server system property at it and resets statics that earlier tests in the same JVM may have
 * changed. After each test it stops the server and clears the property. Helpers run the main
 * looper, follow the activities a screen starts, read toasts, dialogs and drop-downs, and flatten
 * a screen into text lines for assertions. Login goes through the app's own callbacks, which
 * report back as messages on handler.
 */
package com.melrivik.teacher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.base.net.http.HttpManager;
import com.easemob.chat.LocalIMServer;
import com.melrivik.teacher.im.chatui.ui.ChatActivity;
import com.melrivik.teacher.model.home.ui.MainActivity;
import com.melrivik.teacher.model.logon.request.LoginCallback;
import com.melrivik.teacher.model.logon.request.TeacherLoginCallback;
import com.melrivik.teacher.util.DateUtils;
import com.melrivik.teacher.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StandInServer;

/**
 * What the app's tests share: the backend stand-in server started in-process with api.server
 * pointing at it, a fresh IM stand-in, waiting for replies, following started screens and
 * reading what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * A new server is created in startServer for every test; subclasses read and seed its records
	 * through getStore.
	 */
	protected StandInServer server;

	/** Messages that {@link #handler} got, for tests that drive the app's callbacks directly. */
	protected final List<Message> messages = new ArrayList<Message>();
	/**
	 * Tied to the main looper, so messages are handled only when a helper runs that looper.
	 * Message.obtain(msg) keeps a copy because the looper recycles msg after handleMessage
	 * returns.
	 */
	protected final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}
	};

	@Before
	public void startServer() throws Exception {
		// The school detail's gallery selects again from its own selection listener; Robolectric's
		// shadow spinner would call the listener back at once, without end.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		// The URL is known only after the server starts, and the property must be set before the
		// test builds any activity.
		server = StandInServer.start(0);
		System.setProperty("api.server", server.getUrl());
		LocalIMServer.reset();
		// The growth lists ignore a click within half a second of the last one, which an earlier
		// test in this JVM may have made.
		ReflectionHelpers.setStaticField(DateUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
		// Statics an earlier test in this JVM may have left: a chat screen still resumed (whose
		// conversation gets no notification) and pooled connections to an earlier server's port.
		ChatActivity.activeInstance = null;
		ReflectionHelpers.setStaticField(HttpManager.class, "instance", null);
	}

	@After
	public void stopServer() {
		server.stop();
		// Clearing the property stops a later test from reaching this stopped server's URL.
		System.clearProperty("api.server");
	}

	/** Runs the main looper until the condition holds (requests answer on other threads). */
	protected static void await(Callable<Boolean> condition) {
		// The limit is 10 seconds of wall time at 20 ms per turn, so the condition is checked
		// about 500 times at most. A condition that already holds returns without running the
		// looper.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				assertTrue("timed out", System.currentTimeMillis() < end);
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} catch (Exception e) {
			// A timeout is an AssertionError, which is not an Exception, so it passes through
			// unchanged. Only exceptions thrown by the condition or by sleep are wrapped here.
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper, with its delayed messages, for the given time. */
	protected static void idle(long millis) {
		// idleFor moves the looper's clock forward, so messages posted with delays up to millis
		// also run. await's idle runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	/** The next message {@link #handler} got. */
	protected Message awaitMessage() {
		await(() -> !messages.isEmpty());
		// Messages are removed from the front, so they come out in arrival order. If none arrives,
		// await fails after 10 seconds.
		return messages.remove(0);
	}

	/** Logs in through the app's own login requests (parents' phones start with 139). */
	protected void login(String phone) {
		// Phones starting with 139 go through LoginCallback and all others through
		// TeacherLoginCallback; both use the password 123456.
		if (phone.startsWith("139")) {
			new LoginCallback(handler).login(phone, "123456");
		} else {
			new TeacherLoginCallback(handler).login(phone, "123456");
		}
		// The first message must have what equal to 110; any other value fails the test.
		assertTrue(awaitMessage().what == 110);
	}

	/** Builds the activity through its whole start. */
	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start, post-create, resume and visible before
		// it is returned.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The activity the given one started (after its delays ran), built through its start. */
	protected static Activity next(Activity from) {
		// Runs two seconds of looper time first, so an activity that is started after a delay is
		// recorded too.
		idle(2000);
		// This call consumes the intent, so a second call to next returns the activity started
		// after it.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", started != null);
		try {
			// The class comes from the intent's component and is built with that same intent, so
			// its extras reach the new activity.
			return start(Class.forName(started.getComponent().getClassName())
					.asSubclass(Activity.class), started);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the result an activity finished with back to the one that started it. */
	protected static void returnResult(Activity from, ShadowActivity.IntentForResult started, Activity finished) {
		// The result code and data are read from the finished activity and delivered to from as an
		// activity result. The 500 ms of looper time then lets it react.
		shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		idle(500);
	}

	/** Logs in and opens the home tabs, on the tab with the given tag when not null. */
	protected MainActivity home(String phone, String tab) {
		// Login must come before MainActivity is built. The tab is chosen after setup, and the 500
		// ms idle lets that tab load.
		login(phone);
		MainActivity main = start(MainActivity.class, new Intent());
		if (tab != null) {
			((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
		}
		idle(500);
		return main;
	}

	/** Taps the view and returns the screen it opens, once that screen has loaded. */
	protected static Activity open(Activity from, int id) {
		from.findViewById(id).performClick();
		// peekNextStartedActivity does not consume the intent, so next can still take it. The wait
		// covers a tap that starts the screen only after looper work or a server reply.
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		Activity next = next(from);
		idle(500);
		return next;
	}

	protected static String toast() {
		// The 100 ms idle lets a toast posted by a callback appear before the latest toast's text
		// is read.
		idle(100);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The title of the dialog shown last when it is a CommonDialog, else "". */
	protected static String dialogTitle() {
		idle(100);
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof CommonDialog ? ((TextView) dialog.findViewById(R.id.title)).getText().toString() : "";
	}

	/** Picks option i of the drop-down (FilterPopup) that the last tap opened. */
	protected static void pick(int i) {
		// Takes the application's latest popup window and asserts that it is still showing. The
		// option's row is built fresh from the adapter and clicked, so this depends on the row
		// view having its own click listener; the ListView's item click listener is not called.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView().findViewById(R.id.list);
		list.getAdapter().getView(i, null, list).performClick();
		idle(100);
	}

	protected static void assertShows(Activity activity, String... texts) {
		// The screen is flattened once, and each text must appear in it as a substring. The
		// failure message includes the whole screen.
		String screen = screen(activity);
		for (String text : texts) {
			assertTrue(text + " in\n" + screen, screen.contains(text));
		}
	}

	/** A content provider of the device that only answers queries. */
	public abstract static class QueryProvider extends ContentProvider {
		/**
		 * Every write answers null or 0 and the provider reports itself created. Subclasses must
		 * implement query.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** What the screen shows: one line a visible text, input or image. */
	protected static String screen(Activity activity) {
		StringBuilder out = new StringBuilder();
		// Starting from the window's decor view takes in everything the window shows, not only the
		// content layout.
		screen(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void screen(View view, StringBuilder out) {
		// An invisible or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// EditText is tested before TextView because it is a subclass. An input prints even when
		// empty, with its hint in brackets, for example "[input] abc (hint)".
		if (view instanceof EditText) {
			out.append("[input] ").append(((EditText) view).getText()).append(" (")
					.append(((EditText) view).getHint()).append(")\n");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Other texts print only when non-empty and are tagged with the class's simple name,
			// for example "[Button] OK".
			out.append("[").append(view.getClass().getSimpleName()).append("] ")
					.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			// Images print only a marker, and only when they have a drawable.
			out.append("[image]\n");
		}
		// Children are walked depth first in child order, so the lines follow the view tree.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				screen(group.getChildAt(i), out);
			}
		}
	}
}
