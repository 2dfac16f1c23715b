/*
 * Exercises the app's entry screens and home shell against AppTestCase's fake server and main
 * looper. It covers splash timing, the version-gated guide, the swipe-to-close frame, the tab
 * indicator and child picker, push broadcasts that set badge prefs, double-back exit and session
 * restore. Most tests log in, build a screen through Robolectric, then call idle so delayed posts
 * and receivers run. State passes between the steps of one test through the application singleton:
 * the first_start_info pref, the current child and session.
 */
package com.melrivik.teacher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import cn.jpush.android.api.JPushInterface;

import com.melrivik.teacher.AppTestCase;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.home.ui.HomeGuideActivity;
import com.melrivik.teacher.model.home.ui.InitalActivity;
import com.melrivik.teacher.model.home.ui.MainActivity;
import com.melrivik.teacher.model.logon.ui.LogonActivity;
import com.melrivik.teacher.model.logon.ui.ResetPwdParentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Splash, guide, the home tabs, push, exit and the session kept across a recreated screen. */
public class HomeTest extends AppTestCase {

	/**
	 * Used to send push broadcasts and to read the activities and popups the app starts.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private static ShadowTabHost tabs(Activity main) {
		// The shadow gives access to each tab spec's indicator view, where the icon and badge
		// live.
		return shadowOf((TabHost) main.findViewById(android.R.id.tabhost));
	}

	private static View badge(Activity main, String tab) {
		// Each tab's badge is a view inside that tab's own indicator.
		return shadowOf(tabs(main).getSpecByTag(tab)).getIndicatorAsView().findViewById(R.id.image_badge);
	}

	private void push(String action, String payload) {
		// Carries the notification id and the JSON payload in the JPush extras; the payloads below
		// hold type with a class_id or a school_id.
		Intent intent = new Intent(action).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
				.putExtra(JPushInterface.EXTRA_EXTRA, payload);
		// setPackage keeps the broadcast to the app's own receivers.
		app.sendBroadcast(intent.setPackage(app.getPackageName()));
		// Runs the pending main-thread work so the receiver's pref changes can be seen.
		idle(0);
	}

	@Test
	public void splashOpensLoginOnceAfterItsDelay() {
		// Storing the current version as first_start_info makes the splash skip the guide.
		MelrivikApplication.getInstance().putStringPref("first_start_info",
				MelrivikApplication.getInstance().getVersionName());
		ActivityController<InitalActivity> splash = Robolectric.buildActivity(InitalActivity.class).setup();
		// One second in, nothing has started yet.
		idle(1000);
		assertTrue(shadowOf(splash.get()).getNextStartedActivity() == null);
		// While the splash is paused, even three seconds past its delay start nothing.
		splash.pause();
		idle(3000);
		assertTrue(shadowOf(splash.get()).getNextStartedActivity() == null);
		// After resume the delay runs again, and login starts.
		splash.resume();
		idle(3000);
		assertEquals(LogonActivity.class.getName(),
				shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
		// A second read finds nothing, so login was started only once, and the splash finishes
		// itself.
		assertTrue(shadowOf(splash.get()).getNextStartedActivity() == null);
		assertTrue(splash.get().isFinishing());
	}

	/** Drags the screen's frame right, where no child takes the touch, and lifts (frames drawn between). */
	private static void drag(Activity screen, int dx) {
		// Reads the private field slideLayout by reflection, so renaming that field breaks this
		// helper.
		View frame = ReflectionHelpers.getField(screen, "slideLayout");
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i <= 11; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// x runs from 5 to 5+dx in tenths and then holds. For dx 300 the moves are at 35, 65,
			// …, 305, and the lift is at 305. y stays at 400.
			frame.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 5 + dx * Math.min(i, 10) / 10, 400, 0));
			// idle and computeScroll between events let the frame's scroller advance as it would
			// between drawn frames.
			idle(300);
			frame.computeScroll();
		}
		// Lets the close animation finish before the test checks isFinishing.
		idle(1000);
	}

	@Test
	public void swipeClosesOnlyWhileAllowedAndLoadingHiddenBeforeShowingStaysHidden() {
		ResetPwdParentActivity reset = start(ResetPwdParentActivity.class, new Intent());
		// With slide touch off, the same drag leaves the screen open.
		reset.setSlideTouchEnabled(false);
		drag(reset, 300);
		assertTrue(!reset.isFinishing());
		reset.setSlideTouchEnabled(true);
		drag(reset, 300);
		assertTrue(reset.isFinishing());

		// Only created, so loading is shown and hidden before the screen starts.
		ActivityController<ResetPwdParentActivity> screen = Robolectric.buildActivity(ResetPwdParentActivity.class).create();
		screen.get().showLoading();
		screen.get().hideLoading();
		screen.start().resume().visible();
		// The early hide still holds once the screen starts, resumes and becomes visible.
		assertEquals(View.GONE, screen.get().loadingView.getVisibility());
	}

	@Test
	public void aNewVersionShowsTheGuideOnce() {
		// A stored version of 0.9 differs from the current one, so the splash opens the guide.
		MelrivikApplication.getInstance().putStringPref("first_start_info", "0.9");
		Activity guide = next(start(InitalActivity.class, new Intent()));
		assertEquals(HomeGuideActivity.class, guide.getClass());
		// The guide's pager has three pages.
		assertEquals(3, ((ViewPager) guide.findViewById(R.id.pager)).getAdapter().getCount());
		// Showing the guide stores the current version, so the next splash skips it.
		assertEquals("1.0", MelrivikApplication.getInstance().getStringPref("first_start_info", ""));

		InitalActivity splash = start(InitalActivity.class, new Intent());
		// Nothing starts at once; the splash later opens login, not the guide.
		assertTrue(shadowOf(splash).getNextStartedActivity() == null);
		assertEquals(LogonActivity.class, next(splash).getClass());
	}

	@Test
	public void homeTabsMoveTheIndicatorAndTheChildPickerSetsTheCurrentChild() throws Exception {
		server.getStore().find("children", "id", "201").put("newflag", "1");
		login("13900000001");
		MainActivity main = start(MainActivity.class, new Intent());
		// The title names the current child.
		assertTrue(screen(main).contains("小明成长记"));
		ImageView banjiIcon = (ImageView) shadowOf(tabs(main).getSpecByTag(MainActivity.TAB_BANJI))
				.getIndicatorAsView().findViewById(R.id.image_menu_icon);
		assertEquals(R.drawable.drawable_anim_home_menu_bj, shadowOf(banjiIcon.getDrawable()).getCreatedFromResId());
		View indicator = main.findViewById(R.id.view_indicator);
		int width = indicator.getLayoutParams().width;
		// The indicator is one quarter of the screen wide and moves by one width per tab.
		assertEquals(MelrivikApplication.getInstance().screenWidth / 4, width);

		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(MainActivity.TAB_BANJI);
		idle(300);
		// The banji tab puts the indicator one width in, so it is the second tab.
		assertEquals(width, (int) indicator.getTranslationX());
		main.findViewById(R.id.btn_right).performClick();
		// The child picker is a popup list. Clicking its second item sets child 203 on both the
		// activity and the application.
		ListView children = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list);
		children.getAdapter().getView(1, null, children).performClick();
		assertEquals("203", main.getCurrentChildId());
		assertEquals("203", MelrivikApplication.getInstance().getCurrentChildId());

		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(MainActivity.TAB_GROWTH);
		idle(300);
		// Going back to the growth tab returns the indicator to 0, and the growth title follows
		// the newly picked child.
		assertEquals(0, (int) indicator.getTranslationX());
		await(() -> screen(main).contains("小刚成长记"));
	}

	@Test
	public void aPushSetsTheTeachersBadgesAndOpeningItBringsHome() {
		login("13800000002");
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		idle(0);
		// The push alias and tag registration reports success under log tag wcz.
		assertTrue(ShadowLog.getLogsForTag("wcz").toString().contains("Set tag and alias success"));
		MainActivity main = home.get();
		assertEquals(View.GONE, badge(main, MainActivity.TAB_TEACHER_BANJI).getVisibility());

		// A type-14 push for class 11 stores the pref 14_11. Badges read the prefs only on resume,
		// hence pause().resume().
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"14\",\"class_id\":\"11\"}");
		assertTrue(MelrivikApplication.getInstance().getBooleanPref("14_11", false));
		home.pause().resume();
		assertEquals(View.VISIBLE, badge(main, MainActivity.TAB_TEACHER_BANJI).getVisibility());
		assertEquals(View.GONE, badge(main, MainActivity.TAB_TEACHER_YUANQU).getVisibility());
		// A type-5 school push lights the yuanqu tab's badge, which stayed off after the class
		// push.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"5\",\"school_id\":\"1\"}");
		home.pause().resume();
		assertEquals(View.VISIBLE, badge(main, MainActivity.TAB_TEACHER_YUANQU).getVisibility());

		// Opening a notification starts the home screen from the application with
		// FLAG_ACTIVITY_CLEAR_TOP.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"5\",\"school_id\":\"1\"}");
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void backTwiceWithinTwoSecondsClosesEveryScreen() {
		login("13800000002");
		MainActivity main = start(MainActivity.class, new Intent());
		// A second open screen lets the test check that exit closes every activity, not only main.
		Activity other = start(ResetPwdParentActivity.class, new Intent());
		// The first back only shows a toast; the session and screens stay.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(!main.isFinishing() && MelrivikApplication.getInstance().session != null);

		// No time passes between the two presses. The second press clears the session and finishes
		// both screens.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0);
		assertTrue(MelrivikApplication.getInstance().session == null);
		assertTrue(main.isFinishing() && other.isFinishing());
	}

	@Test
	public void theSessionComesBackWithARecreatedScreen() {
		login("13800000002");
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		Bundle saved = new Bundle();
		// The state is saved before the session is dropped, as when the process dies behind a
		// saved screen.
		home.saveInstanceState(saved);
		MelrivikApplication.getInstance().session = null;

		// Built with the saved bundle, the screen starts no login. It gets the user and class ids
		// back and rebuilds the teacher tabs.
		MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent()).setup(saved).get();
		assertTrue(shadowOf(again).getNextStartedActivity() == null);
		assertEquals("102", again.getLoginUserId());
		assertEquals("11", again.getCurrentClassId());
		assertTrue(tabs(again).getSpecByTag(MainActivity.TAB_TEACHER_YUANQU) != null);
	}
}
