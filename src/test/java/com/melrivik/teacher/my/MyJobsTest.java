/*
 * Exercises each job reachable from the "mine" tab: profile display, sharing, avatar upload,
 * settings, version check, password change, adding a child, inviting family members and the
 * multi-photo picker. Every test starts from a seed user's tab through the MyTestCase helpers,
 * drives the screens, and waits for asynchronous results through toasts, dialog titles or avatar
 * colors. Outgoing intents are captured rather than followed, and fake results are fed back with
 * receiveResult. Effects are checked in the server store and in the application session, so each
 * job is verified both on screen and where it persists.
 */
package com.melrivik.teacher.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.config.AppPaths;
import com.melrivik.teacher.model.home.ui.HomeGuideActivity;
import com.melrivik.teacher.model.home.ui.MainActivity;
import com.melrivik.teacher.model.logon.bean.ChildInfo;
import com.melrivik.teacher.model.logon.bean.RegisterInfo;
import com.melrivik.teacher.model.logon.ui.LogonActivity;
import com.melrivik.teacher.model.logon.ui.RegisterParentAccountActivity;
import com.melrivik.teacher.model.multpic.bean.ImageItem;
import com.melrivik.teacher.model.multpic.ui.PhotosMainActivity;
import com.melrivik.teacher.model.my.ui.AddChildActivity;
import com.melrivik.teacher.model.my.ui.ContactUsActivity;
import com.melrivik.teacher.model.my.ui.SetHeadPicActivity;
import com.melrivik.teacher.model.my.ui.SettingActivity;
import com.melrivik.teacher.model.my.ui.UserAgreementActivity;
import com.melrivik.teacher.model.schoolmanager.ui.AuthManagerActivity;
import com.melrivik.teacher.view.CommonDialog;
import com.melrivik.teacher.view.photoview.PhotoView;
import com.umeng.fb.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One test a job of the mine screens, each from the "mine" tab of a seed user. */
public class MyJobsTest extends MyTestCase {

	@Test
	public void mineTabShowsNameAvatarAndEntriesOfEachRole() {
		MainActivity main = mine(PARENT);
		assertShows(main, "小明爸爸", "邀请家庭成员", "添加宝贝", "推荐给朋友", "设置");
		// The avatar loads asynchronously, so its pixel color is awaited rather than read at once.
		awaitColor((ImageView) main.findViewById(R.id.userLogo_img), 0x4682b4);

		main = mine(PRINCIPAL);
		assertShows(main, "王园长", "邀请管理员", "推荐给朋友", "设置");
		awaitColor((ImageView) main.findViewById(R.id.userLogo_img), 0x4682b4);
		assertEquals(AuthManagerActivity.class, open(main, R.id.invite_manager_layout).getClass());

		main = mine(TEACHER);
		assertShows(main, "李老师", "推荐给朋友", "设置");
		// The teacher's tab shows its avatar in a view with a different id from the other roles.
		awaitColor((ImageView) main.findViewById(R.id.avatarView), 0x4682b4);
		assertEquals(SettingActivity.class, open(main, R.id.settingLayout).getClass());
	}

	@Test
	public void recommendSharesTheApp() {
		MainActivity main = mine(PARENT);
		main.findViewById(R.id.invite_friends_layout).performClick();
		assertEquals("将\"小树苗APP\"分享到朋友圈", dialogTitle());
		tapDialog(R.id.positiveButton);

		// Sharing goes through a chooser that wraps an ACTION_SEND whose text recommends the app.
		Intent chooser = started(main);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("推荐你使用"));
	}

	@Test
	public void headPictureFromAlbumAndCameraShowsEverywhere() throws Exception {
		MainActivity main = mine(PARENT);
		SetHeadPicActivity head = (SetHeadPicActivity) open(main, R.id.head_pic_btn);
		assertShows(head, "头像设置", "小明爸爸");
		ImageView avatar = (ImageView) head.findViewById(R.id.userLogo_img);

		head.findViewById(R.id.album_btn).performClick();
		Intent album = started(head);
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		// The album result hands back a file URI, as a gallery would, and the screen uploads that
		// picture.
		shadowOf(head).receiveResult(album, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture("child2.png"))));
		await(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
		awaitColor(avatar, 0xffd700);
		// After the upload, the session's thumbnail equals the one stored for user 104, so the new
		// photo is saved on the server and in memory alike.
		JSONObject user = server.getStore().find("users", "id", "104");
		assertEquals(user.getJSONObject("photoinfo").getString("thumb"),
				MelrivikApplication.getInstance().session.photoInfo.thumb);

		// Clearing the toast keeps the camera await below from passing on the album's success
		// toast.
		ShadowToast.reset();
		// Storage is reported as mounted so that the camera branch runs.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		head.findViewById(R.id.camera_btn).performClick();
		Intent camera = started(head);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera is asked to write to EXTRA_OUTPUT. The test copies the picture there and
		// returns no data, so the screen must read the photo from that file.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.copy(picture("child3.png").toPath(), shot.toPath());
		shadowOf(head).receiveResult(camera, Activity.RESULT_OK, null);
		await(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
		awaitColor(avatar, 0xba55d3);

		SettingActivity settings = (SettingActivity) open(main, R.id.setting_img);
		// The new avatar also appears in settings and in a freshly opened mine tab, not only on
		// the head-picture screen.
		awaitColor((ImageView) settings.findViewById(R.id.userLogo_img), 0xba55d3);
		awaitColor((ImageView) mine(PARENT).findViewById(R.id.userLogo_img), 0xba55d3);
	}

	@Test
	public void settingsShowAndClearTheCacheOpenInfoScreensAndLogOut() throws Exception {
		MainActivity main = mine(PARENT);
		// The 4096-byte file is written before settings opens, so the size shown is above 0.0K and
		// clearing must delete it.
		File junk = new File(AppPaths.CACHE_DIR, "junk.bin");
		junk.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(junk);
		out.write(new byte[4096]);
		out.close();
		SettingActivity settings = (SettingActivity) open(main, R.id.setting_img);
		TextView size = (TextView) settings.findViewById(R.id.cacheSize_text);
		await(() -> size.getText().length() > 0);
		assertShows(settings, "设置", "1.0");
		assertFalse("0.0K".equals(size.getText().toString()));
		assertTrue(settings.findViewById(R.id.cache_layout).isEnabled());

		settings.findViewById(R.id.cache_layout).performClick();
		assertEquals("确定清除缓存？", dialogTitle());
		tapDialog(R.id.positiveButton);
		await(() -> "0.0K".equals(size.getText().toString()));
		assertFalse(junk.exists());

		Activity about = open(settings, R.id.about_layout);
		assertShows(about, "关于我们");
		about.findViewById(R.id.func_introduce_layout).performClick();
		assertEquals(HomeGuideActivity.class.getName(), started(about).getComponent().getClassName());
		assertShows(open(about, R.id.user_agreement_layout), "用户协议");
		assertEquals(ContactUsActivity.class, open(about, R.id.contact_us_layout).getClass());
		assertShows(open(settings, R.id.contact_us_layout), "联系我们");

		settings.findViewById(R.id.feedback_layout).performClick();
		AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(feedback).getView()).setText("希望增加相册下载");
		feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		// The text typed into the feedback dialog is what getSent() records after the positive
		// button.
		assertTrue(c_2.getSent().contains("希望增加相册下载"));

		settings.findViewById(R.id.logoutBtn).performClick();
		Intent login = started(settings);
		assertEquals(LogonActivity.class.getName(), login.getComponent().getClassName());
		// Logout opens login with CLEAR_TOP, clears the session and finishes settings.
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertNull(MelrivikApplication.getInstance().session);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void checkForANewVersion() throws Exception {
		SettingActivity settings = (SettingActivity) open(mine(PARENT), R.id.setting_img);
		// The parent's version record is the one with roletype 1; changing it in the store changes
		// what the next check finds.
		JSONObject version = server.getStore().findAll("versions", "roletype", "1").get(0);

		settings.findViewById(R.id.update_layout).performClick();
		// Unchanged, the record matches the installed version, so the check only toasts.
		await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// A higher version with no is_update gives a cancelable dialog whose positive button opens
		// the record's url.
		version.put("version", "1.1");
		Dialog optional = versionDialog(settings, null);
		assertTrue(shadowOf(optional).isCancelable());
		tapDialog(R.id.positiveButton);
		Intent view = started(settings);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(version.getString("url"), view.getDataString());

		// With is_update 2, the dialog cannot be cancelled and stays after the download is opened;
		// its negative button logs out and finishes settings.
		version.put("version", "2.0").put("is_update", "2");
		Dialog forced = versionDialog(settings, optional);
		assertFalse(shadowOf(forced).isCancelable());
		tapDialog(R.id.positiveButton);
		assertEquals(Intent.ACTION_VIEW, started(settings).getAction());
		assertTrue(forced.isShowing());
		tapDialog(R.id.negativeButton);
		assertNull(MelrivikApplication.getInstance().session);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void changePasswordChecksTheOldOneAndTheNewOneLogsIn() throws Exception {
		LogonActivity first = start(LogonActivity.class, new Intent());
		((CheckBox) first.findViewById(R.id.cb_remember)).setChecked(false);
		MainActivity main = logIn(first, TEACHER, "123456");
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("teacher_my");
		idle(500);
		SettingActivity settings = (SettingActivity) open(main, R.id.settingLayout);
		Activity modify = open(settings, R.id.modify_pwd_layout);
		assertShows(modify, "修改密码");

		type(modify, R.id.old_pwd_edit, "654321", R.id.new_pwd_edit, "abcdef", R.id.confirm_pwd_edit, "abcdef");
		modify.findViewById(R.id.f_tv).performClick();
		// A wrong old password is refused and leaves the stored password unchanged.
		await(() -> "原密码输入错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("123456", server.getStore().find("users", "phone", TEACHER).getString("password"));
		type(modify, R.id.old_pwd_edit, "123456");
		modify.findViewById(R.id.f_tv).performClick();
		await(() -> "修改密码成功".equals(dialogTitle()));
		assertEquals("abcdef", server.getStore().find("users", "phone", TEACHER).getString("password"));
		tapDialog(R.id.positiveButton);
		assertTrue(modify.isFinishing());

		settings.findViewById(R.id.logoutBtn).performClick();
		LogonActivity logon = (LogonActivity) next(settings);
		assertEquals("", ((EditText) logon.findViewById(R.id.et_password)).getText().toString());
		assertEquals("", MelrivikApplication.getInstance().getStringPref("user_pwd", null));
		// The new password logs in, and the IM login that follows uses the same account.
		assertEquals("李老师", logIn(logon, TEACHER, "abcdef").getUserName());
		idle(500);
		assertEquals(TEACHER, EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void addChildUploadsItsPhotoAndTheChildIsInTheParentsData() throws Exception {
		AddChildActivity add = (AddChildActivity) open(mine(PARENT), R.id.add_child_layout);
		assertShows(add, "添加宝贝");
		add.findViewById(R.id.f_tv).performClick();
		// A photo is checked first, before the name or birthday.
		assertEquals("请选择孩子头像", toast());

		add.findViewById(R.id.avatar_image).performClick();
		// The first action-sheet entry starts a picker intent whose result is faked with a local
		// picture.
		ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_first).performClick();
		shadowOf(add).receiveResult(started(add), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture("child2.png"))));
		type(add, R.id.name_edit, "小美");
		add.findViewById(R.id.birthday_container).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is 0-based, so 8 is September: it is shown as 2021-9-15 but stored zero-padded
		// as 2021-09-15.
		date.updateDate(2021, 8, 15);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertShows(add, "2021-9-15");
		((RadioButton) add.findViewById(R.id.female_radio)).setChecked(true);
		add.findViewById(R.id.f_tv).performClick();
		await(() -> "添加宝贝成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(add.isFinishing());

		JSONObject child = server.getStore().find("children", "childname", "小美");
		assertEquals("2021-09-15", child.getString("birth"));
		assertEquals("2", child.getString("sex"));
		assertEquals("104", child.getJSONArray("parent_ids").getString(0));
		// The child's photo is uploaded and served from the test server's /files/ path.
		assertTrue(child.getJSONObject("photoinfo").getString("childthumb").startsWith(server.getUrl() + "/files/"));
		// Logging in again reloads the session, where the new child comes last.
		login(PARENT);
		ArrayList children = MelrivikApplication.getInstance().session.children;
		assertEquals("小美", ((ChildInfo) children.get(children.size() - 1)).childName);
	}

	@Test
	public void inviteAFamilyMemberFromTheMineTabAndRightAfterRegistration() throws Exception {
		Activity invite = open(mine(PARENT), R.id.invite_others_layout);
		assertShows(invite, "邀请其他家庭成员", "小明", "小明爸爸");
		sendInvite(invite, "13900000009", 2);
		assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
		JSONObject sent = server.getStore().find("invites", "phone", "13900000009");
		// The invite records the inviting parent (104), the child (201) and the label of relation
		// index 2.
		assertEquals("104", sent.getString("uid"));
		assertEquals("201", sent.getString("child_id"));
		assertEquals("外婆", sent.getString("relative"));

		// The session is cleared so the registration below runs as a new user.
		MelrivikApplication.getInstance().clearSession();
		RegisterInfo info = new RegisterInfo();
		info.childName = "小美";
		info.birthday = "2021-9-15";
		info.sex = "2";
		info.role = "6";
		Activity register = start(RegisterParentAccountActivity.class, new Intent().putExtra("RegisterInfoBean", info));
		type(register, R.id.et_phone, "13900000008");
		register.findViewById(R.id.btn_send_code).performClick();
		await(() -> server.getStore().find("randcodes", "phone", "13900000008") != null);
		// The code is read from the randcodes store rather than from the console.
		type(register, R.id.et_rand_code, server.getStore().find("randcodes", "phone", "13900000008").getString("code"),
				R.id.et_pwd, "123456", R.id.et_confirm_pwd, "123456");
		((CheckBox) register.findViewById(R.id.cb_remember)).setChecked(true);
		register.findViewById(R.id.btn_submit).performClick();
		await(() -> "是否立即组建家庭？".equals(dialogTitle()));
		tapDialog(R.id.positiveButton);
		invite = next(register);
		// Accepting the offer after registration opens the invite screen for the new child and the
		// new parent, and the invite then carries the new parent's id.
		assertShows(invite, "小美", "小美妈妈");
		sendInvite(invite, "13900000007", 1);
		JSONObject parent = server.getStore().find("users", "phone", "13900000008");
		sent = server.getStore().find("invites", "phone", "13900000007");
		assertEquals(parent.getString("id"), sent.getString("uid"));
		assertEquals("外公", sent.getString("relative"));
	}

	/** Types the phone, picks the relation, sends and confirms "sent". */
	private static void sendInvite(Activity invite, String phone, int relation) {
		type(invite, R.id.name_edit, phone);
		// hint_text opens the relation list; the relation argument is the index of the item
		// clicked.
		invite.findViewById(R.id.hint_text).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(relation);
		invite.findViewById(R.id.f_tv).performClick();
		await(() -> "邀请已发送".equals(dialogTitle()));
		tapDialog(R.id.positiveButton);
		assertTrue(invite.isFinishing());
	}

	@Test
	public void pickSeveralPhotosFromFoldersPreviewOneAndReturnThem() {
		PhotosMainActivity picker = picker(0);
		ListView folders = (ListView) picker.findViewById(R.id.folder_list);
		// The folders load asynchronously, so the wait is for both entries to be present before
		// the screen is read.
		await(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 2);
		idle(500);
		assertShows(picker, "选择图片", "Camera", "4张", "Screenshots", "2张", "完成");

		folders.performItemClick(folders.getChildAt(1), 1, 1);
		GridView grid = grid(picker, 2);
		assertShows(picker, "Screenshots");
		check(grid, 0);
		check(grid, 1);
		// Tapping the folder name opens the folder list, and tapping the background closes it,
		// leaving the background at alpha 0.
		picker.findViewById(R.id.folder_name).performClick();
		picker.findViewById(R.id.background).performClick();
		idle(500);
		assertEquals(0f, picker.findViewById(R.id.background).getAlpha(), 0f);
		picker.findViewById(R.id.folder_name).performClick();
		folders.performItemClick(folders.getChildAt(0), 0, 0);
		grid = grid(picker, 4);
		check(grid, 3);
		// The two picks made in the other folder are kept across folders, so one more gives 3 of a
		// 9-photo limit.
		assertShows(picker, "完成(3/9)");

		// Tapping a grid item opens a zoomable preview rather than toggling its selection.
		grid.getChildAt(3).performClick();
		Activity big = next(picker);
		assertShows(big, "图片详情");
		assertTrue(big.findViewById(R.id.iv) instanceof PhotoView);

		picker.findViewById(R.id.done_button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The result maps each picked path to its ImageItem, across both folders.
		HashMap picked = (HashMap) shadowOf(picker).getResultIntent().getSerializableExtra("ImageDetailBeanHm");
		assertEquals(new HashSet(Arrays.asList("/sdcard/DCIM/Screenshots/s1.png", "/sdcard/DCIM/Screenshots/s2.png",
				"/sdcard/DCIM/Camera/c4.png")), picked.keySet());
		assertEquals("/sdcard/DCIM/Camera/c4.png", ((ImageItem) picked.get("/sdcard/DCIM/Camera/c4.png")).getPath());
		assertTrue(picker.isFinishing());
	}
}
