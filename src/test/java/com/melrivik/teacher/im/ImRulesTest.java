/*
 * Checks the chat rules end to end: how the conversation list orders and filters, who receives a
 * group message, when a notification is posted and what its tap intent and title carry, and how IM
 * login and delivery failures surface. Each test seeds messages straight into LocalIMServer
 * through the shared send helper, with an explicit timestamp where order matters. It then drives
 * the real screens started from the home activity. Assertions read the rendered screen text, the
 * notification manager's records, or each user's conversations. Reading a user's conversations
 * logs that user in to IM, so those reads come after the checks that rely on the teacher's
 * session.
 */
package com.melrivik.teacher.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.LocalIMServer;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.ui.ChatActivity;
import com.melrivik.teacher.im.chatui.ui.ImMainAtivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the IM jobs rest on, and their error paths. */
public class ImRulesTest extends ImTestCase {

	/** Conversations are listed by their last message, newest first; empty ones are left out. */
	@Test
	public void conversationsNewestFirstEmptyLeftOut() {
		// The timestamps are set out of send order, so the list order can only come from message
		// times and not from arrival order.
		send(DAD, TEACHER, "第三", false, 3000);
		send(MUM, "class_11", "第一", true, 1000);
		send("13800000001", TEACHER, "第二", false, 2000);
		// The teacher's reply at 4000 is newer than the 2000 message from the same peer, so that
		// peer's row must show the 4000 text and rank above the 3000 and 1000 conversations.
		send(TEACHER, "13800000001", "第四", false, 4000);
		// Logging the teacher in quietly lets the next line create an empty local conversation for
		// the teacher, which the list must then omit.
		EMChatManager.getInstance().login(TEACHER, "123456", quiet());
		EMChatManager.getInstance().getConversation("13800000003", false);

		ImMainAtivity chats = openChatList(enterMain(TEACHER));
		await(() -> screen(chats).contains("小明爸爸"));
		String list = screen(chats);
		// The expected texts follow the timestamps: the 4000 conversation, then 3000, then the
		// group at 1000. The class name is listed twice, so assertLines needs two separate
		// occurrences of it in that order.
		assertLines(list, "大一班", "王园长", "第四", "小明爸爸", "第三", "大一班", "第一");
		assertFalse(list.contains("13800000003") || list.contains("张老师"));
	}

	/** A group message reaches every member but the sender, who keeps the sent copy. */
	@Test
	public void groupMessageReachesTheMembersButTheSender() {
		enterMain(TEACHER);
		send(DAD, "class_11", "大家好", true, System.currentTimeMillis());
		await(() -> !notifications().isEmpty());
		Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		// A group tap intent carries chatType 2 and the groupId, while the title is still the
		// sender's display name and not the group's.
		assertEquals(2, tap.getIntExtra("chatType", 0));
		assertEquals("class_11", tap.getStringExtra("groupId"));
		assertEquals("小明爸爸", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));

		// From here messages() switches the IM login user by user, so these checks run only after
		// the notification assertions above.
		assertEquals(EMMessage.Direct.RECEIVE, messages(TEACHER, "class_11").getLastMessage().direct);
		assertEquals(EMMessage.Direct.RECEIVE, messages(MUM, "class_11").getLastMessage().direct);
		assertEquals(1, messages(DAD, "class_11").getAllMessages().size());
		assertEquals(EMMessage.Direct.SEND, messages(DAD, "class_11").getLastMessage().direct);
		assertEquals(0, messages("13800000003", "class_11").getAllMessages().size());
		// Still exactly one notification: the single group send posted one for the teacher and no
		// more.
		assertEquals(1, notifications().size());
	}

	/** A message for the chat on screen shows there and posts no notification; one for another chat does. */
	@Test
	public void messageForTheOpenChatShowsThereWithoutNotification() {
		enterMain(TEACHER);
		Activity chat = start(ChatActivity.class, new Intent().putExtra("userId", DAD));
		send(DAD, TEACHER, "在吗", false, System.currentTimeMillis());
		// A short fixed idle is used because the check that follows is for an absence, which an
		// await cannot wait for.
		idle(100);
		assertLines(screen(chat), "在吗");
		assertTrue(notifications().isEmpty());

		send(MUM, TEACHER, "您好", false, System.currentTimeMillis());
		await(() -> notifications().size() == 1);
		assertFalse(screen(chat).contains("您好"));
	}

	/** IM login refused: the failure toast. A message that can't be delivered shows the error icon. */
	@Test
	public void imLoginFailureToastsAndUndeliverableMessageShowsError() {
		// Removing the account makes the IM login fail while the app login still succeeds, so the
		// failure toast is the only outcome.
		LocalIMServer.getInstance().removeAccount(DAD);
		enterMain(DAD);
		assertEquals("登录IM失败", ShadowToast.getTextOfLatestToast());

		// The reset restores the removed account before the second half of the test.
		LocalIMServer.reset();
		enterMain(TEACHER);
		// The recipient is removed after the teacher is already logged in, so the send from the
		// chat screen fails at delivery rather than at login.
		LocalIMServer.getInstance().removeAccount(MUM);
		Activity chat = start(ChatActivity.class, new Intent().putExtra("userId", MUM));
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("收到请回复");
		chat.findViewById(R.id.btn_send).performClick();
		idle(100);
		View row = ((ListView) chat.findViewById(R.id.list)).getChildAt(0);
		// The failed row shows its status icon and hides the sending spinner.
		assertEquals(View.VISIBLE, row.findViewById(R.id.msg_status).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.pb_sending).getVisibility());
	}

	/** Messages from two senders post two notifications; the older one still opens its own chat. */
	@Test
	public void eachNotificationOpensItsOwnChat() {
		enterMain(TEACHER);
		send(DAD, TEACHER, "在吗", false, System.currentTimeMillis());
		await(() -> notifications().size() == 1);
		send(MUM, TEACHER, "您好", false, System.currentTimeMillis());
		await(() -> notifications().size() == 2);
		for (Notification notification : notifications()) {
			// Posting the second notification must leave the first one's PendingIntent live, and
			// each intent carries its own sender's userId.
			assertFalse(shadowOf(notification.contentIntent).isCanceled());
			String from = shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("userId");
			assertEquals(DAD.equals(from) ? "小明爸爸" : "小明妈妈", notification.extras.getString(Notification.EXTRA_TITLE));
		}
	}

	/** A sender the backend doesn't know (getuser fails) is titled "小书包". */
	@Test
	public void unknownSenderIsTitledWithTheAppName() {
		enterMain(TEACHER);
		// This number is not in the seed data, so the sender lookup fails and the fallback title
		// is used.
		send("13700000000", TEACHER, "hi", false, System.currentTimeMillis());
		await(() -> !notifications().isEmpty());
		assertEquals("小书包", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
	}

	/** The conversations a user holds on the IM service (logs that user in to the stand-in). */
	private static EMConversation messages(String user, String peer) {
		// Login switches the current IM user, so the conversation returned belongs to user.
		EMChatManager.getInstance().login(user, "123456", quiet());
		return EMChatManager.getInstance().getConversation(peer, true);
	}

	/**
	 * Callbacks that ignore every result; the tests check outcomes through conversations and the
	 * screen instead.
	 */
	private static EMCallBack quiet() {
		return new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		};
	}
}
