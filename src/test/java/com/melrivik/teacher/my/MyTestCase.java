/*
 * Helpers shared by the mine-screen tests. Each one logs in, starts a screen and drives its views
 * the way a user's taps would, waiting or idling so that work started by a tap has finished before
 * it returns. The photo helpers depend on order: picker registers Media as the MediaStore provider
 * before the activity starts, so the picker's queries read Media.IMAGES, and grid waits until the
 * adapter holds the expected count. The dialog helpers read the latest dialog from ShadowDialog,
 * so a caller taps dialogs in the order the screens show them.
 */
package com.melrivik.teacher.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.melrivik.teacher.AppTestCase;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.home.ui.MainActivity;
import com.melrivik.teacher.model.multpic.ui.PhotosMainActivity;
import com.melrivik.teacher.view.CommonDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The "mine" tab of a logged-in seed user, and what the tests of the mine screens share. */
abstract class MyTestCase extends AppTestCase {

	/**
	 * Seed phones; mine picks the "my" tab for PARENT, "principal_my" for PRINCIPAL and
	 * "teacher_my" for any other phone.
	 */
	static final String PARENT = "13900000001", PRINCIPAL = "13800000001", TEACHER = "13800000002";

	/** Logs in and opens the home tabs on the role's "mine" tab. */
	protected MainActivity mine(String phone) {
		// The login comes before the start, so the home screen opens as this user.
		login(phone);
		MainActivity main = start(MainActivity.class, new Intent());
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(
				phone.equals(PARENT) ? "my" : phone.equals(PRINCIPAL) ? "principal_my" : "teacher_my");
		// Lets the tab's content load before a caller taps in it.
		idle(500);
		return main;
	}

	/** The intent of the screen the last tap started (not built). */
	protected static Intent started(Activity from) {
		idle(100);
		// getNextStartedActivity removes the intent it returns, so the next call gives the screen
		// started after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		return intent;
	}

	/** Taps a button of the dialog shown last. */
	protected static void tapDialog(int buttonId) {
		// A dialog must already have been shown; otherwise this call throws.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(buttonId).performClick();
		idle(100);
	}

	/** Waits until the image shows a picture of about the colour rgb. */
	protected static void awaitColor(ImageView view, int rgb) {
		// Only pixel (0,0) is compared, so a picture of one plain colour is expected.
		await(() -> view.getDrawable() instanceof BitmapDrawable && near(
				((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0), rgb));
	}

	/**
	 * Each of red, green and blue may differ by at most 15 and alpha is ignored: a red difference
	 * of 15 is near, 16 is not.
	 */
	private static boolean near(int a, int b) {
		return Math.abs(Color.red(a) - Color.red(b)) < 16 && Math.abs(Color.green(a) - Color.green(b)) < 16
				&& Math.abs(Color.blue(a) - Color.blue(b)) < 16;
	}

	/** A picture on the device: a copy of a seed picture of the stand-in server. */
	protected static File picture(String name) throws Exception {
		// createTempFile already makes an empty file, which is why the copy must replace an
		// existing file instead of failing.
		File file = File.createTempFile("pic", ".png");
		file.deleteOnExit();
		Files.copy(MyTestCase.class.getClassLoader().getResourceAsStream("files/" + name), file.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		return file;
	}

	/** Logs in on the login screen as a user does and returns the home screen it opens. */
	protected static MainActivity logIn(Activity logon, String phone, String password) {
		type(logon, R.id.et_username, phone, R.id.et_password, password);
		logon.findViewById(R.id.btn_login).performClick();
		// peek leaves the started intent in place, so next can still take it.
		await(() -> shadowOf(logon).peekNextStartedActivity() != null);
		return (MainActivity) next(logon);
	}

	/** Types into the edit fields: id, text, id, text... */
	protected static void type(Activity activity, Object... idsAndTexts) {
		// The arguments must come in id/text pairs; an odd count fails on the last id.
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
		}
	}

	/** The photo picker as the growth screens open it, over the device's pictures of {@link Media}. */
	protected static PhotosMainActivity picker(int existing) {
		// Registers the provider before the start, so the picker's first query already reads
		// Media; hasExitSize is the number of pictures held that count toward the limit.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		return start(PhotosMainActivity.class, new Intent().putExtra("hasExitSize", existing));
	}

	/** The grid once it shows the folder's count of pictures. */
	protected static GridView grid(Activity picker, int count) {
		GridView grid = (GridView) picker.findViewById(R.id.grid);
		// Waits for the count, not only for an adapter; the idle then lets the grid lay out its
		// children so getChildAt finds them.
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
		idle(500);
		return grid;
	}

	/** Taps the check corner of a picture. */
	protected static void check(GridView grid, int index) {
		// The same tap toggles, so a second tap on a checked index unchecks it.
		grid.getChildAt(index).findViewById(R.id.ll_imagegris).performClick();
		idle(100);
	}


	/** Taps "check for updates" and returns the "new version" dialog it shows. */
	protected static Dialog versionDialog(Activity settings, Dialog before) {
		// Pass the dialog shown before to require a new one; null accepts the first CommonDialog.
		settings.findViewById(R.id.update_layout).performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog() != before);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
		return dialog;
	}
	/** The device's pictures: two folders, as the MediaStore images provider answers the picker. */
	public static class Media extends QueryProvider {
		/**
		 * Each row holds a path, a folder name and a bucket id: four pictures in Camera (bucket 1)
		 * and two in Screenshots (bucket 2).
		 */
		static String[][] IMAGES = { { "/sdcard/DCIM/Camera/c1.png", "Camera", "1" },
				{ "/sdcard/DCIM/Camera/c2.png", "Camera", "1" }, { "/sdcard/DCIM/Camera/c3.png", "Camera", "1" },
				{ "/sdcard/DCIM/Camera/c4.png", "Camera", "1" }, { "/sdcard/DCIM/Screenshots/s1.png", "Screenshots", "2" },
				{ "/sdcard/DCIM/Screenshots/s2.png", "Screenshots", "2" } };

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// A null projection answers all five columns.
			List<String> columns = Arrays.asList(projection != null ? projection
					: new String[] { "_data", "bucket_display_name", "bucket_id", "datetaken", "_size" });
			MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
			for (String[] image : IMAGES) {
				// The selection text is ignored. With args, only rows whose bucket id equals the
				// first argument are kept; without args, every row is returned.
				if (args == null || args[0].equals(image[2])) {
					List<Object> row = new ArrayList<Object>(Arrays.asList(image));
					// datetaken 0 and _size 1024 are appended, so the row follows the five column
					// names in order.
					row.addAll(Arrays.asList(0L, 1024));
					Object[] values = new Object[columns.size()];
					// Maps each requested column to its value by name. For example, a projection
					// of {bucket_id, _data} gives {"1", "/sdcard/DCIM/Camera/c1.png"}. A
					// projection may only name these five columns.
					for (int i = 0; i < values.length; i++) {
						values[i] = row.get(Arrays.asList("_data", "bucket_display_name", "bucket_id", "datetaken", "_size")
								.indexOf(columns.get(i)));
					}
					cursor.addRow(values);
				}
			}
			return cursor;
		}
	}
}
