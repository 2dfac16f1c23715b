/*
 * Builds on AppTestCase's login, start, idle and await for the growth tests. open brings a parent
 * to a loaded growth tab, and list, count, row and text read the pull-to-refresh list with its
 * header offset. drag sends a synthetic finger gesture, and write and picture place seeded images
 * where screens look for them. The row readers look the list up in the activity they are given, so
 * they only work after open, or on a screen holding one of the two list ids. The tall-screen
 * qualifier keeps every row laid out, which row depends on.
 */
package com.melrivik.teacher.growth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivik.teacher.AppTestCase;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.home.ui.MainActivity;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.json.JSONObject;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What the growth tests share: a parent on the growth tab (a tall screen, so every row is laid
 * out), the rows of a list, gestures on the pull-to-refresh list, and photo files as the camera or
 * the gallery would leave them.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class GrowthTestCase extends AppTestCase {

	/** Logs the parent in and opens the home screen on the growth tab, once its first page is shown. */
	protected MainActivity open(String phone) {
		// Set before login so that screens checking external storage find it mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login(phone);
		MainActivity main = start(MainActivity.class, null);
		// idle lets the first request go out. await then returns on the first shown record or on
		// the visible empty panel, so both filled and empty timelines finish opening.
		idle(500);
		await(() -> count(list(main)) > 0 || main.findViewById(R.id.panelStudent).getVisibility() == View.VISIBLE);
		return main;
	}

	protected static PullToRefreshListView list(Activity activity) {
		View list = activity.findViewById(R.id.pull_to_listview);
		// The growth screens use either of two list ids; the second is tried when the first is
		// absent.
		return (PullToRefreshListView) (list != null ? list : activity.findViewById(R.id.refresh_list));
	}

	/** The records shown (the list header not counted). */
	protected static int count(PullToRefreshListView list) {
		// The adapter counts the header as one item, so an empty timeline gives 0.
		return list.getRefreshableView().getAdapter().getCount() - 1;
	}

	/** The row of the record at index (below the list header). */
	protected static View row(Activity activity, int index) {
		ListView list = list(activity).getRefreshableView();
		// getChildAt is relative to the first visible position. The +1 skips the header, and a row
		// that is not laid out comes back null.
		return list.getChildAt(index + 1 - list.getFirstVisiblePosition());
	}

	protected static String text(View parent, int id) {
		View view = parent.findViewById(id);
		// Returns null for GONE or INVISIBLE views, so a hidden field is asserted with assertNull.
		// The cast fails if the id is not a TextView.
		return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
	}

	/** The growth record the server holds under id, or null. */
	protected JSONObject record(String id) {
		return server.getStore().find("growups", "id", id);
	}

	/** A finger drag over view by dy pixels (down: pull to refresh; up: scroll to load more). */
	protected static void drag(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		// The finger starts 10 px inside the edge it moves away from. For dy -300 on a view of
		// height h, it goes down at h-10, moves through h-85, h-160, h-235 and h-310, and lifts at
		// h-310.
		int x = view.getWidth() / 2, y = dy > 0 ? 10 : view.getHeight() - 10;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			// Four moves of a quarter of dy each, 10 ms apart, with the lift at 50 ms.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
		// Lets the refresh or next-page load that the gesture started run.
		idle(500);
	}

	/** Writes a picture where a file: uri points, as the camera or the crop screen would. */
	protected static File write(Uri to, String seedPicture) throws Exception {
		File file = new File(to.getPath());
		// The uri may point into a folder that does not exist yet.
		file.getParentFile().mkdirs();
		// Seed pictures come from the test resources under files/, and REPLACE_EXISTING lets a
		// screen's own placeholder file be overwritten.
		Files.copy(GrowthTestCase.class.getClassLoader().getResourceAsStream("files/" + seedPicture), file.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		return file;
	}

	/** A picture file in the gallery. */
	protected static String picture(String seedPicture) throws Exception {
		// createTempFile gives each gallery picture its own path.
		return write(Uri.fromFile(File.createTempFile("picture", ".png")), seedPicture).getPath();
	}

	/** The activity started for a result, built through its start. */
	protected static Activity start(ShadowActivity.IntentForResult started) {
		try {
			// Rebuilds the started activity from the intent's component class, with that same
			// intent, so its extras reach the screen.
			return start(Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
					started.intent);
		} catch (ClassNotFoundException e) {
			// A component class that cannot be loaded fails the test.
			throw new AssertionError(e);
		}
	}
}
