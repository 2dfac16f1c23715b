/*
 * Drives the mine screens of seed users through the running app and checks four rules against the
 * server's store. The update check reads the version record of the logged-in user's role. The
 * photo picker counts pictures already held toward nine. Folders are told apart by bucket id. A
 * refused invitation makes no record. Each test changes store records or Media.IMAGES before
 * tapping, so what the screen shows follows from that data. The folder test puts Media.IMAGES back
 * in a finally block because it is a static that every picker test reads.
 */
package com.melrivik.teacher.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.multpic.ui.PhotosMainActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the mine jobs rest on: comparing versions, the nine-photo limit, invitations refused. */
public class MyRulesTest extends MyTestCase {

	@Test
	public void versionIsComparedAsANumberWithTheRecordOfTheUsersRole() throws Exception {
		Activity settings = open(mine(PARENT), R.id.setting_img);
		// The parent reads the roletype 1 record. The roletype 2 record is raised to 2.0 so that
		// reading the wrong record would show the new-version dialog instead of the toasts
		// expected below.
		JSONObject parents = server.getStore().findAll("versions", "roletype", "1").get(0);
		server.getStore().findAll("versions", "roletype", "2").get(0).put("version", "2.0");

		// A version below the app's own gives the up-to-date toast and no dialog.
		parents.put("version", "0.9").put("is_update", "2");
		checkShows(settings, "当前已是最新版本");
		// 1.0.1 counts as newer than the app, so the dialog appears; null lets any CommonDialog
		// satisfy the wait.
		parents.put("version", "1.0.1").put("is_update", "1");
		versionDialog(settings, null);
		// Clears the dialogs seen so far, so the assertNull below only sees dialogs opened by the
		// next two checks.
		ShadowDialog.reset();
		// A version part that is not a number gives the configuration-error toast instead of a
		// dialog.
		parents.put("version", "1.x");
		checkShows(settings, "服务端版本配置有误");
		// With an empty roletype no record matches the parent's role, so the check reports a
		// failed request.
		parents.put("roletype", "");
		checkShows(settings, "请求失败");
		assertNull(ShadowDialog.getLatestDialog());

		// The same settings screen, now as a teacher, reads the roletype 2 record set to 2.0, so
		// the dialog shows again.
		login(TEACHER);
		versionDialog(settings, null);
	}

	/**
	 * Clears the toast first so that an identical toast from an earlier check cannot satisfy the
	 * wait.
	 */
	private static void checkShows(Activity settings, String toast) {
		ShadowToast.reset();
		settings.findViewById(R.id.update_layout).performClick();
		await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void nineLimitCountsThePicturesAlreadyHeld() {
		// Seven pictures are already held, so only two more can be checked; the opening folder
		// shows four.
		PhotosMainActivity picker = picker(7);
		GridView grid = grid(picker, 4);
		TextView done = (TextView) picker.findViewById(R.id.done_button);
		// The label is pictures held plus pictures checked, out of nine: 7 + 0 here, 7 + 2 after
		// the next two taps.
		assertEquals("完成(7/9)", done.getText().toString());
		check(grid, 0);
		check(grid, 1);
		assertEquals("完成(9/9)", done.getText().toString());

		// A third check would make ten: it is refused with a toast, the box stays unchecked and
		// the count stays 9/9.
		check(grid, 2);
		assertEquals("最多只能选择9张照片", toast());
		assertFalse(((CheckBox) grid.getChildAt(2).findViewById(R.id.checkbox)).isChecked());
		assertEquals("完成(9/9)", done.getText().toString());

		// Tapping a checked picture unchecks it and frees a slot (8/9), so index 2 can now be
		// checked.
		check(grid, 0);
		assertEquals("完成(8/9)", done.getText().toString());
		check(grid, 2);
		done.performClick();
		// The result map is keyed by path and holds only this visit's checks: c2 (index 1) and c3
		// (index 2), not the unchecked c1.
		HashMap picked = (HashMap) shadowOf(picker).getResultIntent().getSerializableExtra("ImageDetailBeanHm");
		assertEquals(new HashSet(Arrays.asList("/sdcard/DCIM/Camera/c2.png", "/sdcard/DCIM/Camera/c3.png")),
				picked.keySet());
	}

	/** A folder name on two storages (two bucket ids) gives two folders, each opening its own pictures. */
	@Test
	public void foldersAreBucketsEvenUnderOneName() {
		String[][] images = Media.IMAGES;
		// e1 keeps the folder name Camera but has bucket id 3, so the list gets three folders:
		// Camera (4), Camera (1) and Screenshots (2).
		Media.IMAGES = new String[][] { images[0], images[1], images[2], images[3],
				{ "/storage/sdcard1/DCIM/Camera/e1.png", "Camera", "3" }, images[4], images[5] };
		try {
			PhotosMainActivity picker = picker(0);
			ListView folders = (ListView) picker.findViewById(R.id.folder_list);
			await(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 3);
			idle(500);
			// The second folder holds only e1, so a grid of one picture proves it opened bucket 3
			// and not every Camera picture.
			folders.performItemClick(folders.getChildAt(1), 1, 1);
			grid(picker, 1);
			assertShows(picker, "Camera", "4张", "1张", "Screenshots", "2张");
		} finally {
			Media.IMAGES = images;
		}
	}

	@Test
	public void invitationNeedsAPhoneARelationAndSomeoneNotYetInTheFamily() {
		// The invitation screen is opened from the parent's mine tab.
		Activity invite = open(mine(PARENT), R.id.invite_others_layout);
		invite.findViewById(R.id.f_tv).performClick();
		assertEquals("请输入邀请成员的手机号码", toast());
		// With the phone filled in, the next check is the relation; the two messages come in this
		// order.
		type(invite, R.id.name_edit, "13900000002");
		invite.findViewById(R.id.f_tv).performClick();
		assertEquals("请选择被邀请人身份", toast());

		// hint_text opens a list dialog, and item 0 picks the first relation.
		invite.findViewById(R.id.hint_text).performClick();
		shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		invite.findViewById(R.id.f_tv).performClick();
		// This phone already belongs to the family, so the server refuses: no invite row is stored
		// and the screen stays open.
		await(() -> "该成员已是家庭成员".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, server.getStore().table("invites").length());
		assertFalse(invite.isFinishing());
	}
}
