/*
 * Orders conversations by the time of their last message, newest first, for the conversation list.
 */
package com.melrivik.teacher.im.chatui.ui;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

/**
 * 最后一条消息最新的会话排在前面
 */
class ConversationComparator implements Comparator<EMConversation> {
	final ImMainAtivity activity;

	ConversationComparator(ImMainAtivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(EMConversation left, EMConversation right) {
		long leftTime = left.getLastMessage().getMsgTime();
		long rightTime = right.getLastMessage().getMsgTime();
		// Returns -1 when left is newer: left 2000 and right 1000 put left first, and equal times
		// give 0.
		return leftTime == rightTime ? 0 : (leftTime > rightTime ? -1 : 1);
	}
}
