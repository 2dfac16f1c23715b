/*
 * Shared setup for the IM tests. It logs a seed user in to the app and then opens home, which logs
 * in to IM. It navigates from home to the chat list for either role. It injects messages as other
 * users through LocalIMServer, and it reads back the notifications posted. assertLines checks that
 * texts appear on a screen in a given order.
 */
package com.melrivik.teacher.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TabHost;

import com.easemob.chat.EMMessage;
import com.easemob.chat.LocalIMServer;
import com.easemob.chat.TextMessageBody;
import com.melrivik.teacher.AppTestCase;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.ui.ImMainAtivity;
import com.melrivik.teacher.model.home.ui.MainActivity;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** What the IM tests share: a seed user at home (app and IM login), the chat list, a message from another user. */
public abstract class ImTestCase extends AppTestCase {

	/**
	 * Seed phone numbers; every IM test builds its chats between these three users.
	 */
	static final String TEACHER = "13800000002"; // 李老师, 大一班
	static final String DAD = "13900000001"; // 小明爸爸, 大一班
	static final String MUM = "13900000002"; // 小明妈妈, 大一班

	/** Logs in as LogonActivity does (session, then the user_id/user_pwd prefs) and opens home, which logs in to IM. */
	MainActivity enterMain(String phone) {
		login(phone);
		// Home reads these prefs to log in to IM, so they must be set before MainActivity starts.
		MelrivikApplication.getInstance().putStringPref("user_id", phone);
		MelrivikApplication.getInstance().putStringPref("user_pwd", "123456");
		MainActivity main = start(MainActivity.class, null);
		// Gives the IM login that home starts time to finish before the test sends messages.
		idle(500);
		return main;
	}

	/** The chat entry of home: the teacher's class menu, the parent's class tab. */
	ImMainAtivity openChatList(MainActivity main) {
		// With a user role of 3, the class tab is selected and drawn before its button can be
		// clicked. Other roles click the talk entry that is already on screen.
		if (main.getUserRole() == 3) {
			((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(MainActivity.TAB_BANJI);
			idle(500);
			main.findViewById(R.id.btn_dynamic).performClick();
		} else {
			main.findViewById(R.id.banjiquan_menu_talk).performClick();
		}
		ImMainAtivity list = (ImMainAtivity) next(main);
		// The list's adapter is attached only after the conversations load, so this wait keeps
		// callers from reading an empty screen.
		await(() -> ((ListView) list.findViewById(R.id.list)).getAdapter() != null);
		return list;
	}

	/** Another user sends a text through the IM service. */
	static EMMessage send(String from, String to, String text, boolean group, long time) {
		EMMessage message = new EMMessage(EMMessage.Type.TXT, new TextMessageBody(text), to,
				group ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
		// An explicit time lets tests fix the order of conversations regardless of when the
		// messages are sent.
		message.setMsgTime(time);
		LocalIMServer.getInstance().send(from, message, null);
		return message;
	}

	/** The list row (header or item) at a position, drawn. */
	static Activity click(ListView list, int position) {
		// Both the item-click listener and any listener on the row view itself are triggered, so
		// the row opens its screen however it is wired.
		list.performItemClick(list.getChildAt(position), position, position);
		list.getChildAt(position).performClick();
		return next((Activity) list.getContext());
	}

	static List<Notification> notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * Each text is searched from the end of the previous match. For example, in "a b a c" with
	 * lines "a","c", "a" is found at 0, so at becomes 1, and "c" is found at 6. Repeated texts
	 * therefore need repeated occurrences.
	 */
	static void assertLines(String screen, String... lines) {
		int at = 0;
		for (String line : lines) {
			int found = screen.indexOf(line, at);
			assertEquals("'" + line + "' in order in:\n" + screen, true, found >= 0);
			at = found + line.length();
		}
	}
}
