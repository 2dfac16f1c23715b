/*
 * Draws one row per conversation. Groups are named by group name and single chats by the cached
 * real name. A missing user is fetched once through UserInfoTask, the raw username shows
 * meanwhile, and the handler redraws the list when the details arrive. The newest message supplies
 * both the preview text and the time.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.model.UserInfo;
import com.melrivik.teacher.im.chatui.task.UserInfoTask;
import com.melrivik.teacher.im.chatui.util.ChatMessageUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 会话列表：名字、最后一条消息、时间和未读数
 */
public class ConversationAdapter extends ArrayAdapter<EMConversation> {
	/**
	 * Redraws the list when a peer's details have been loaded into the cache.
	 */
	private Handler handler = new ChatListRefreshHandler(this);
	/**
	 * Usernames already looked up, so each unknown peer starts at most one fetch for this
	 * adapter's life.
	 */
	private Set<String> requested = new HashSet<String>();

	public ConversationAdapter(Context context, int resource, List<EMConversation> conversations) {
		super(context, resource, conversations);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_chat_history, null);
		}
		EMConversation conversation = getItem(position);
		String name = conversation.getUserName();
		if (conversation.isGroup()) {
			// A group the manager doesn't know keeps the conversation's id as its name, and no
			// fetch is made for groups.
			EMGroup group = EMGroupManager.getInstance().getGroup(name);
			if (group != null) {
				name = group.getGroupName();
			}
		} else {
			UserInfo user = MelrivikApplication.getInstance().getUserInfo(name);
			if (user != null) {
				name = user.realName;
			} else if (requested.add(name)) {
				new UserInfoTask(handler).loadUser(name);
			}
		}
		((TextView) convertView.findViewById(R.id.name)).setText(name);
		EMMessage last = conversation.getLastMessage();
		((TextView) convertView.findViewById(R.id.message)).setText(ChatMessageUtils.getMessageText(last, getContext()));
		((TextView) convertView.findViewById(R.id.time)).setText(DateFormat.format("MM-dd kk:mm", last.getMsgTime()));
		TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
		int count = conversation.getUnreadMsgCount();
		unread.setText(String.valueOf(count));
		// The count text is set even when zero, so a recycled row never keeps another
		// conversation's number.
		unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
