/*
 * Caches one chat row's views so getView skips findViewById when a view is reused; the fields are
 * package-visible for ChatMessageAdapter and its callbacks.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 一条聊天消息的控件
 */
public class ChatViewHolder {
	TextView name;
	TextView content;
	TextView time;
	ProgressBar progressBar;
	TextView percentText;
	ImageView errorIcon;
	ImageView picture;
}
