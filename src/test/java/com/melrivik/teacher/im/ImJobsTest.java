/*
 * Runs each IM chat job end to end against the chat server ImTestCase keeps in process. enterMain
 * logs an account into the app and IM, openChatList and click walk into screens, and send injects
 * a message from another user with a timestamp. A message one account sends is checked by calling
 * clearSession and entering as the other account. Results are read from whole screens via screen
 * and assertLines, from posted notifications, and from the chat SDK singletons. The nested Gallery
 * provider feeds the picture grid, and text walks a dialog's views for its wording.
 */
package com.melrivik.teacher.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.LocalIMServer;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.ui.ChatActivity;
import com.melrivik.teacher.im.chatui.ui.GroupBlacklistActivity;
import com.melrivik.teacher.im.chatui.ui.GroupListActivity;
import com.melrivik.teacher.im.chatui.ui.GroupPickContactsActivity;
import com.melrivik.teacher.im.chatui.ui.ImMainAtivity;
import com.melrivik.teacher.im.chatui.ui.ImageGridActivity;
import com.melrivik.teacher.im.chatui.ui.MemberDetailActivity;
import com.melrivik.teacher.im.chatui.ui.PickContactNoCheckboxActivity;
import com.melrivik.teacher.model.growth.ui.OtherGrowthActivity;
import com.melrivik.teacher.model.home.ui.MainActivity;
import com.melrivik.teacher.model.logon.ui.LogonActivity;
import com.melrivik.teacher.model.my.ui.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The IM chat jobs, each from the screen a user starts it on. */
public class ImJobsTest extends ImTestCase {

	/** 1. Home logs in to IM with the app login; the contacts are loaded. */
	@Test
	public void homeLogsInToImAndLoadsContacts() {
		enterMain(TEACHER);
		assertEquals(TEACHER, EMChatManager.getInstance().getCurrentUser());
		assertEquals(TEACHER, MelrivikApplication.getInstance().getCurrentUser());
		// Compared as sorted sets, so the order in which contacts load does not matter.
		assertEquals(new TreeSet<String>(Arrays.asList("13800000001", "13800000003", DAD, MUM)),
				new TreeSet<Object>(MelrivikApplication.getInstance().getContactList().keySet()));
		// The teacher belongs to two groups.
		assertEquals(2, EMGroupManager.getInstance().getAllGroups().size());
	}

	/** 2. A message posts a notification titled with the sender's name (getuser); tapping it opens that chat. */
	@Test
	public void newMessageNotifiesWithTheSendersNameAndOpensTheChat() {
		enterMain(TEACHER);
		// The boolean is true only for sends to the class_11 group.
		send(DAD, TEACHER, "老师好", false, System.currentTimeMillis());
		// The notification is posted off the send, so the test waits for it.
		await(() -> !notifications().isEmpty());
		Notification notification = notifications().get(0);
		assertEquals("小明爸爸", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("老师好", notification.extras.getString(Notification.EXTRA_TEXT));

		// getSavedIntent gives the intent inside the notification's PendingIntent; starting
		// ChatActivity with it opens that sender's chat.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		Activity chat = start(ChatActivity.class, tap);
		assertLines(screen(chat), "小明爸爸", "小明爸爸", "老师好");
	}

	/** 3. The parent's chat list: groups, family members (getfamily), conversations newest first; a new message reloads it. */
	@Test
	public void chatListShowsGroupsFamilyAndNewestConversationFirst() {
		// Timestamps 1000 and 2000 fix the order: the newer group message is listed before the
		// teacher's.
		send(TEACHER, DAD, "请带水杯", false, 1000);
		send(MUM, "class_11", "收到", true, 2000);
		ImMainAtivity list = openChatList(enterMain(DAD));
		await(() -> screen(list).contains("李老师"));
		assertLines(screen(list), "聊天", "大一班", "家庭成员", "小明爸爸", "小明妈妈",
				"大一班", "收到", "李老师", "请带水杯");

		// A message stamped now reloads the list and puts its conversation first.
		send("13800000003", DAD, "你好", false, System.currentTimeMillis());
		await(() -> screen(list).contains("张老师"));
		assertLines(screen(list), "小明妈妈", "张老师", "你好", "大一班", "收到");
		ListView rows = (ListView) list.findViewById(R.id.list);

		// Drops the cached profile, so the chat title only appears once the name is fetched again.
		MelrivikApplication.getInstance().getUserInfos().remove("13800000003");
		Activity chat = click(rows, 3);
		await(() -> "张老师".equals(((TextView) chat.findViewById(R.id.action_bar_title)).getText().toString()));

		// The row at position 1 opens a chat where one sent text yields exactly one message row.
		Activity self = click(rows, 1);
		((EditText) self.findViewById(R.id.et_sendmessage)).setText("备忘");
		self.findViewById(R.id.btn_send).performClick();
		idle(100);
		assertEquals(1, ((ListView) self.findViewById(R.id.list)).getCount());
	}

	/** 4. A group chat from the list: the text sent shows as sent, and the other member sees it. */
	@Test
	public void groupChatSendsTextThatTheOtherMemberSees() {
		ImMainAtivity list = openChatList(enterMain(TEACHER));
		Activity chat = click((ListView) list.findViewById(R.id.list), 1);
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("明天放假");
		chat.findViewById(R.id.btn_send).performClick();
		await(() -> screen(chat).contains("李老师"));
		assertLines(screen(chat), "大一班", "李老师", "明天放假");
		ListView messages = (ListView) chat.findViewById(R.id.list);
		// A sent message shows neither the sending spinner nor the failure mark, and the input box
		// is cleared.
		assertEquals(View.GONE, messages.getChildAt(0).findViewById(R.id.pb_sending).getVisibility());
		assertEquals(View.GONE, messages.getChildAt(0).findViewById(R.id.msg_status).getVisibility());
		assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());

		// Ends the teacher's session so the other member can log in on the same device.
		MelrivikApplication.getInstance().clearSession();
		ImMainAtivity other = openChatList(enterMain(MUM));
		assertLines(screen(other), "家庭成员", "大一班", "明天放假");
		Activity received = click((ListView) other.findViewById(R.id.list), 3);
		await(() -> screen(received).contains("李老师"));
		assertLines(screen(received), "大一班", "李老师", "明天放假");
		// Opening the chat marks its last message as acked.
		assertTrue(EMChatManager.getInstance().getConversation("class_11", true).getLastMessage().isAcked);
	}

	/** 5. The group chat's members, a member's details (getuser): the card opens a chat, the growth row the child's growth. */
	@Test
	public void groupMembersThenMemberDetails() {
		ImMainAtivity list = openChatList(enterMain(TEACHER));
		Activity chat = click((ListView) list.findViewById(R.id.list), 1);
		chat.findViewById(R.id.action_button).performClick();
		GroupListActivity members = (GroupListActivity) next(chat);
		await(() -> screen(members).contains("小明爸爸") && screen(members).contains("小明妈妈"));
		// The header counts three members.
		assertLines(screen(members), "大一班(3人)", "李老师", "小明爸爸", "小明妈妈");

		MemberDetailActivity detail = (MemberDetailActivity) click((ListView) members.findViewById(R.id.list), 1);
		await(() -> screen(detail).contains("成长记"));
		assertLines(screen(detail), "详细资料", "小明爸爸", "班级：大一班", "小明成长记");

		detail.findViewById(R.id.layout_grow_up_children).performClick();
		Activity growth = next(detail);
		assertEquals(OtherGrowthActivity.class, growth.getClass());
		// Gives the growth screen time to load the child's page.
		idle(1000);
		assertLines(screen(growth), "小明成长记");

		detail.findViewById(R.id.layout_visiting_card).performClick();
		Activity single = next(detail);
		// The visiting card opens a one-to-one chat whose conversation id is that member's user
		// name.
		assertEquals(DAD, ((ChatActivity) single).getConversationId());
		assertLines(screen(single), "小明爸爸", "发送");
	}

	/**
	 * 6. The screens nothing in the code starts (no route), opened with the extras they read:
	 * pick a contact, pick group members, the group blacklist (unblock).
	 */
	@Test
	public void pickersAndBlacklist() throws Exception {
		enterMain(TEACHER);
		Activity pick = start(PickContactNoCheckboxActivity.class, null);
		ListView contacts = (ListView) pick.findViewById(R.id.list);
		assertLines(screen(pick), "联系人(4)", "13800000001", "13800000003", DAD, MUM);
		// Picking the third shown contact returns its user name under username.
		contacts.performItemClick(contacts.getChildAt(2), 2, 2);
		assertEquals("13800000003", shadowOf(pick).getResultIntent().getStringExtra("username"));

		Activity members = start(GroupPickContactsActivity.class,
				new Intent().putExtra("groupId", "class_11"));
		ListView picker = (ListView) members.findViewById(R.id.list);
		// Two rows are ticked, yet save returns a single id under newmembers, so one of the two
		// picks is left out.
		picker.performItemClick(picker.getChildAt(1), 1, 1);
		picker.performItemClick(picker.getChildAt(3), 3, 3);
		((GroupPickContactsActivity) members).save(null);
		assertEquals(Arrays.asList("13800000001"), Arrays.asList(
				shadowOf(members).getResultIntent().getStringArrayExtra("newmembers")));

		GroupBlacklistActivity blacklist = start(GroupBlacklistActivity.class,
				new Intent().putExtra("groupId", "class_11"));
		ListView blocked = (ListView) blacklist.findViewById(R.id.list);
		// The blacklist loads asynchronously, so the test waits for the adapter and its one row.
		await(() -> blocked.getAdapter() != null && blocked.getChildCount() == 1);
		assertLines(screen(blacklist), "13900000003");
		View row = blocked.getChildAt(0);
		// The menu item carries an AdapterContextMenuInfo for row 0, as a long press on that row
		// would.
		blacklist.onContextItemSelected(new RoboMenuItem(R.id.remove_from_blacklist) {
			@Override
			public ContextMenuInfo getMenuInfo() {
				return new AdapterContextMenuInfo(row, 0, 0);
			}
		});
		assertEquals(0, blocked.getAdapter().getCount());
		// Unblocking empties both the list and the SDK's blocked users for class_11.
		assertEquals(0, EMGroupManager.getInstance().getBlockedUsers("class_11").size());
	}

	/**
	 * 7. A parent sends a picture from a chat (the grid of the phone's pictures): it shows as sent,
	 * and the other member opens the chat and sees its thumbnail. Back out of the grid sends nothing;
	 * a file that is no picture fails.
	 */
	@Test
	public void pictureSentInAChatShowsItsThumbnailToTheOtherMember() throws Exception {
		// A real 400×300 PNG, so the sent thumbnail decodes with a known width.
		File picture = File.createTempFile("picture", ".png");
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The second path is an empty file named .png, the picture that fails to send.
		Gallery.paths = new String[] { picture.getPath(), File.createTempFile("notes", ".png").getPath() };
		// Registers Gallery under the MediaStore authority, so the grid's query returns these two
		// paths.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		Activity chat = click((ListView) openChatList(enterMain(DAD)).findViewById(R.id.list), 2);
		ListView rows = (ListView) chat.findViewById(R.id.list);
		// Backing out of the grid adds no message.
		pickPicture(chat, -1);
		assertEquals(0, rows.getCount());

		pickPicture(chat, 0);
		// Sent once the only row's spinner is gone; the picture shows at its full width of 400.
		await(() -> rows.getChildCount() == 1
				&& rows.getChildAt(0).findViewById(R.id.pb_sending).getVisibility() == View.GONE);
		assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.msg_status).getVisibility());
		assertEquals(400, picture(rows.getChildAt(0)).getWidth());

		// Cell 1 is the empty file; it ends with the failure mark and a toast.
		pickPicture(chat, 1);
		await(() -> rows.getChildCount() == 2
				&& rows.getChildAt(1).findViewById(R.id.msg_status).getVisibility() == View.VISIBLE);
		assertEquals("发送失败，请检查网络", toast());

		MelrivikApplication.getInstance().clearSession();
		ImMainAtivity other = openChatList(enterMain(MUM));
		assertLines(screen(other), "家庭成员", "小明爸爸", "[图片]");
		Activity received = click((ListView) other.findViewById(R.id.list), 3);
		ListView receivedRows = (ListView) received.findViewById(R.id.list);
		await(() -> receivedRows.getChildCount() == 1);
		assertLines(screen(received), "小明爸爸", "小明爸爸", "[image]");
		// The receiver sees a thumbnail 75 px high, not the 300 px original.
		assertEquals(75, picture(receivedRows.getChildAt(0)).getHeight());
	}

	/** Taps 图片, then picks the grid's cell (or goes back when -1); the chat gets the grid's result. */
	private static void pickPicture(Activity chat, int cell) {
		// The picture button starts the grid for a result; the grid is then built from that
		// intent.
		chat.findViewById(R.id.btn_picture).performClick();
		ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
		ImageGridActivity grid = start(ImageGridActivity.class, started.intent);
		GridView cells = (GridView) grid.findViewById(R.id.gridView);
		if (cell < 0) {
			grid.onBackPressed();
		} else {
			cells.performItemClick(cells.getChildAt(cell), cell, cell);
		}
		// Passes the grid's result, a pick or a back-out, to the chat.
		returnResult(chat, started, grid);
	}

	private static Bitmap picture(View row) {
		// The cast assumes the row shows a bitmap drawable.
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_picture)).getDrawable()).getBitmap();
	}

	/** 8. Signed in elsewhere: the conflict dialog, then login. An account removed shows its own dialog. */
	@Test
	public void signedInElsewhereShowsTheConflictDialogThenLogin() {
		enterMain(TEACHER);
		// The IM user is logged out, and a screen is started with the conflict extra.
		LocalIMServer.getInstance().signInElsewhere(TEACHER);
		assertNull(EMChatManager.getInstance().getCurrentUser());
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(started.getBooleanExtra("conflict", false));
		MainActivity main = start(MainActivity.class, started);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertLines(text(dialog), "您的账号已在其他设备登录", "重新登录");
		// The dialog cannot be cancelled. Its positive button opens login and clears the session.
		assertEquals(false, shadowOf(dialog).isCancelable());
		dialog.findViewById(R.id.positiveButton).performClick();
		assertEquals(LogonActivity.class, next(main).getClass());
		assertNull(MelrivikApplication.getInstance().session);

		enterMain(DAD);
		// A removed account takes the same path, flagged account_removed, with its own wording.
		LocalIMServer.getInstance().removeAccount(DAD);
		started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(started.getBooleanExtra("account_removed", false));
		start(MainActivity.class, started);
		assertLines(text(ShadowDialog.getLatestDialog()), "您的账号已被移除", "重新登录");
	}

	/** 9. Logout (settings) clears the chat user and the contacts. */
	@Test
	public void logoutClearsTheChatUserAndContacts() {
		MainActivity main = enterMain(TEACHER);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(MainActivity.TAB_TEACHER_MY);
		idle(500);
		main.findViewById(R.id.settingLayout).performClick();
		SettingActivity settings = (SettingActivity) next(main);
		settings.findViewById(R.id.logoutBtn).performClick();
		assertEquals(LogonActivity.class, next(settings).getClass());
		// Logout clears the app's current user and contacts as well as the SDK user.
		assertNull(MelrivikApplication.getInstance().getCurrentUser());
		assertNull(MelrivikApplication.getInstance().getContactList());
		assertNull(EMChatManager.getInstance().getCurrentUser());
	}

	/** The phone's pictures, as the MediaStore images provider answers the chat's picture grid. */
	public static class Gallery extends QueryProvider {
		/**
		 * Static so the test can set it before Robolectric builds the provider; every query
		 * returns the same paths.
		 */
		static String[] paths;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Each row fills only the first column with a path, and MatrixCursor.addRow rejects a
			// row whose length differs from the column count. So the grid must ask for exactly one
			// column.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String path : paths) {
				cursor.addRow(new Object[] { path });
			}
			return cursor;
		}
	}

	/**
	 * Joins the text of every TextView in the dialog, buttons included, one per line in tree
	 * order.
	 */
	static String text(Dialog dialog) {
		StringBuilder out = new StringBuilder();
		text(dialog.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void text(View view, StringBuilder out) {
		// Depth first: a view's own text comes before its children's.
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				text(((android.view.ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
