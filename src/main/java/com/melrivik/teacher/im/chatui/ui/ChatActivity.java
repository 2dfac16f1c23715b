/*
 * Runs one chat screen, with one peer or with one group. initViews finds the list and input box,
 * and initListeners then reads the intent, sets the title, opens the SDK conversation and wires
 * the send and picture buttons and a new-message receiver. refresh is the one redraw path, used on
 * start, after a send or delete, and by ChatMessageReceiver: it marks incoming messages read and
 * scrolls to the end. Pictures and deletions come back through onActivityResult from the picture
 * grid and from ContextMenu. activeInstance holds whichever chat is in front between onResume and
 * onPause.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.adapter.ChatMessageAdapter;
import com.melrivik.teacher.im.chatui.model.UserInfo;
import com.melrivik.teacher.im.chatui.task.UserInfoTask;
import com.melrivik.teacher.model.BaseFragmentActivity;

import java.io.File;

/**
 * 聊天界面：单聊（"userId"）或群聊（"chatType"=2，"groupId"）
 */
public class ChatActivity extends BaseFragmentActivity {
	/**
	 * The chat on screen, or null.
	 */
	public static ChatActivity activeInstance;

	ListView listView;
	EditText messageInput;
	ChatMessageAdapter adapter;
	EMConversation conversation;
	/**
	 * 2 means a group chat; any other value is a single chat, and 1 is used when the intent has no
	 * "chatType".
	 */
	int chatType;
	/**
	 * The peer's username, or the group id.
	 */
	String toChatUsername;
	/**
	 * Registered at the end of initListeners and unregistered in onDestroy; the null check covers
	 * an activity destroyed before initListeners ran.
	 */
	private ChatMessageReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
	}

	@Override
	protected void initViews() {
		// initListeners uses listView and messageInput, so these lookups must already have run
		// when it is called.
		listView = (ListView) findViewById(R.id.list);
		messageInput = (EditText) findViewById(R.id.et_sendmessage);
	}

	@Override
	protected void initListeners() {
		// The extra key used next depends on this value: "groupId" for 2, otherwise "userId".
		chatType = getIntent().getIntExtra("chatType", 1);
		if (chatType == 2) {
			toChatUsername = getIntent().getStringExtra("groupId");
			// The group may not be known locally, so getGroup can return null and the title falls
			// back to the raw group id.
			EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
			setActionBarTitle(group != null ? group.getGroupName() : toChatUsername);
			showActionButton("成员", new GroupMembersClickListener(this));
		} else {
			toChatUsername = getIntent().getStringExtra("userId");
			UserInfo user = MelrivikApplication.getInstance().getUserInfo(toChatUsername);
			setActionBarTitle(user != null ? user.realName : toChatUsername);
			// With no cached UserInfo the title starts as the username, and ChatTitleHandler
			// replaces it with the real name once UserInfoTask reports what 110.
			if (user == null) {
				new UserInfoTask(new ChatTitleHandler(this)).loadUser(toChatUsername);
			}
		}
		// The second argument tells the SDK whether the id names a group, so single chats and
		// group chats get separate conversations even if their ids are equal.
		conversation = EMChatManager.getInstance().getConversation(toChatUsername, chatType == 2);
		adapter = new ChatMessageAdapter(this, conversation);
		listView.setAdapter(adapter);
		findViewById(R.id.btn_send).setOnClickListener(new SendClickListener(this));
		findViewById(R.id.btn_picture).setOnClickListener(new PictureClickListener(this));
		receiver = new ChatMessageReceiver(this);
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// Runs before the other new-message receivers (home 3, chat list 4) and lets the broadcast go on.
		filter.setPriority(5);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void initData() {
		refresh();
	}

	public String getConversationId() {
		return toChatUsername;
	}

	/**
	 * Marks the received messages read (files are marked when opened) and redraws the list at
	 * its end.
	 */
	void refresh() {
		// Scans every message on each call, so the cost of a refresh grows with the length of the
		// conversation.
		for (EMMessage message : conversation.getAllMessages()) {
			// Only incoming messages not yet acked are acked, so repeat refreshes send nothing
			// twice; file messages are skipped here.
			if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked && message.getType() != EMMessage.Type.FILE) {
				try {
					EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
					// Set only after the SDK call returns, so a message whose ack throws stays
					// unacked and is tried again on the next refresh.
					message.isAcked = true;
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
			}
		}
		adapter.notifyDataSetChanged();
		// Selects the last row so the newest message is in view after every redraw.
		listView.setSelection(adapter.getCount() - 1);
	}

	void sendText(String text) {
		// Null or empty text sends nothing and leaves the input box as it is.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		messageInput.setText("");
		send(EMMessage.Type.TXT, new TextMessageBody(text));
	}

	/**
	 * Adds a message to the conversation; the adapter sends it when it shows it.
	 */
	private void send(EMMessage.Type type, MessageBody body) {
		// The recipient is the peer or group id, and the chat type follows chatType, so a group
		// message goes to the group id as GroupChat.
		conversation.addMessage(new EMMessage(type, body, toChatUsername,
				chatType == 2 ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat));
		refresh();
	}

	/**
	 * Request 3 is the message menu: "delete" removes the message at "position". Request 4 is the
	 * picture grid: the picture at "path" is sent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 3 && resultCode == RESULT_OK) {
			// "position" is the value ContextMenu got when it was opened, so it indexes the
			// adapter as it was then; the message is removed by its id, not by index.
			conversation.removeMessage(adapter.getItem(data.getIntExtra("position", -1)).getMsgId());
			refresh();
		} else if (requestCode == 4 && resultCode == RESULT_OK) {
			// "path" is a local file path from ImageGridFragment.select, sent as an image body
			// through the same send path as text.
			send(EMMessage.Type.IMAGE, new ImageMessageBody(new File(data.getStringExtra("path"))));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		activeInstance = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears the field only if it still points to this activity, so a pause here cannot erase
		// another ChatActivity that has since set itself.
		if (activeInstance == this) {
			activeInstance = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}
}
