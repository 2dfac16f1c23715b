/*
 * Renders the messages of one conversation, reading the SDK's message list on every call instead
 * of copying it. Sent and received rows use two layouts, recycled separately by view type. Drawing
 * a sent message still in CREATE state is what sends it: sendMessage moves it to INPROGRESS and
 * passes it to EMChatManager with a callback class chosen by message type. Those callbacks update
 * the row through updateTimestamp and refreshStatus. Sender names come from the application cache;
 * misses are fetched by UserInfoTask, and the handler redraws the list when they arrive.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.model.UserInfo;
import com.melrivik.teacher.im.chatui.task.UserInfoTask;
import com.melrivik.teacher.im.chatui.util.ChatMessageUtils;
import com.melrivik.teacher.im.chatui.util.ImageCache;
import com.melrivik.teacher.im.chatui.util.ImagePathUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

/**
 * 聊天消息列表：新建的发送消息在显示时发出
 */
public class ChatMessageAdapter extends BaseAdapter {
	/**
	 * Package-visible so that the callback and runnable classes in this package can reach them;
	 * both fields hold the same activity.
	 */
	Context context;
	Activity activity;
	private EMConversation conversation;
	private LayoutInflater inflater;
	/**
	 * Redraws the list when a sender's name has been loaded into the cache.
	 */
	private Handler handler = new ChatMessageRefreshHandler(this);
	/**
	 * Usernames already requested, so each unknown name is fetched at most once for this adapter.
	 */
	private Set<String> requestedNames = new HashSet<String>();

	public ChatMessageAdapter(Activity activity, EMConversation conversation) {
		this.context = activity;
		this.activity = activity;
		this.conversation = conversation;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// Read from the conversation on every call, so notifyDataSetChanged alone picks up new
		// messages.
		return conversation.getAllMessages().size();
	}

	@Override
	public EMMessage getItem(int position) {
		return conversation.getAllMessages().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two types, matching getItemViewType, so a recycled view always has the layout for its
		// message's direction.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Gives 0 for sent and 1 for received. This must agree with the layout choice in getView,
		// or a sent row's view could be reused for a received message.
		return getItem(position).direct == EMMessage.Direct.SEND ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = getItem(position);
		ChatViewHolder holder;
		if (convertView == null) {
			// A recycled convertView already has the right layout, because ListView recycles only
			// within a view type.
			convertView = inflater.inflate(message.direct == EMMessage.Direct.SEND ? R.layout.row_sent_message
					: R.layout.row_received_message, null);
			holder = new ChatViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_userid);
			holder.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.time = (TextView) convertView.findViewById(R.id.timestamp);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
			holder.percentText = (TextView) convertView.findViewById(R.id.percentage);
			holder.errorIcon = (ImageView) convertView.findViewById(R.id.msg_status);
			holder.picture = (ImageView) convertView.findViewById(R.id.iv_picture);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		holder.time.setText(DateFormat.format("MM-dd kk:mm", message.getMsgTime()));
		// Listeners are cleared first because a recycled view may still carry a file row's click
		// handler or a location row's long-press handler.
		holder.content.setOnClickListener(null);
		holder.content.setOnLongClickListener(null);
		// Exactly one of the text view and the picture shows; image rows hide the text.
		holder.content.setVisibility(message.getType() == EMMessage.Type.IMAGE ? View.GONE : View.VISIBLE);
		holder.picture.setVisibility(message.getType() == EMMessage.Type.IMAGE ? View.VISIBLE : View.GONE);
		switch (message.getType()) {
			case TXT:
				holder.content.setText(((TextMessageBody) message.getBody()).getMessage());
				break;
			case FILE:
				NormalFileMessageBody body = (NormalFileMessageBody) message.getBody();
				holder.content.setText(ChatMessageUtils.getMessageText(message, context) + body.getFileName());
				holder.content.setOnClickListener(new FileClickListener(this, body.getLocalUrl(), body, message));
				break;
			case LOCATION:
				holder.content.setText(ChatMessageUtils.getMessageText(message, context));
				// The long-press listener receives the row position, not the message.
				holder.content.setOnLongClickListener(new LocationLongClickListener(this, position));
				break;
			case IMAGE:
				ImageMessageBody image = (ImageMessageBody) message.getBody();
				// A sent image is read from its local file, and a received one from the thumbnail
				// path derived from its remote URL. The picture stays blank while that file can't
				// be decoded.
				holder.picture.setImageBitmap(getPicture(message.direct == EMMessage.Direct.SEND ? image.getLocalUrl()
						: ImagePathUtils.getThumbnailPath(image.getRemoteUrl())));
				break;
			default:
				holder.content.setText(ChatMessageUtils.getMessageText(message, context));
				break;
		}

		// Reset before the status switch because a recycled row may still show another message's
		// progress or error icon. Received messages keep all three hidden.
		holder.progressBar.setVisibility(View.GONE);
		holder.percentText.setVisibility(View.GONE);
		holder.errorIcon.setVisibility(View.GONE);
		if (message.direct == EMMessage.Direct.SEND) {
			switch (message.status) {
				case CREATE:
					// Drawing triggers the send. sendMessage sets INPROGRESS first, so a redraw
					// before the SDK replies takes the INPROGRESS branch instead of sending again.
					sendMessage(message, holder);
					break;
				case INPROGRESS:
					holder.progressBar.setVisibility(View.VISIBLE);
					if (message.getType() == EMMessage.Type.IMAGE) {
						holder.percentText.setVisibility(View.VISIBLE);
						// Each redraw of an image still in progress binds the message's status
						// callback to the holder that is showing it now.
						message.setMessageStatusCallback(new ImageSendProgressCallback(this, message, holder));
					}
					if (message.getType() == EMMessage.Type.FILE || message.getType() == EMMessage.Type.VIDEO) {
						// Each redraw of a file or video still in progress starts a new timer that
						// runs immediately and then every 500 ms; the task is given the timer
						// itself.
						Timer timer = new Timer();
						timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0, 500);
					}
					break;
				case FAIL:
					holder.errorIcon.setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}
		}
		// A message that could not be sent has no sender yet.
		holder.name.setText(message.getFrom() == null ? "" : getName(message.getFrom()));
		return convertView;
	}

	/**
	 * The cached name for a username; an unknown one is looked up once and shown as it is
	 * meanwhile.
	 */
	private String getName(String username) {
		UserInfo user = MelrivikApplication.getInstance().getUserInfo(username);
		if (user != null) {
			return user.realName;
		}
		// add returns false for a name already requested, so scrolling past the same unknown
		// sender starts only one lookup, and the username shows until the handler redraws.
		if (requestedNames.add(username)) {
			new UserInfoTask(handler).loadUser(username);
		}
		return username;
	}

	/**
	 * The decoded picture of a file, kept in ImageCache; null while the file can't be read.
	 */
	private Bitmap getPicture(String path) {
		// Keyed by path. A file that can't be decoded isn't cached, so decoding is tried again on
		// the next draw.
		Bitmap bitmap = ImageCache.getInstance().get(path);
		if (bitmap == null && (bitmap = BitmapFactory.decodeFile(path)) != null) {
			ImageCache.getInstance().put(path, bitmap);
		}
		return bitmap;
	}

	private void sendMessage(EMMessage message, ChatViewHolder holder) {
		message.status = EMMessage.Status.INPROGRESS;
		holder.progressBar.setVisibility(View.VISIBLE);
		// The time the send starts; the text and image callbacks receive it so that
		// updateTimestamp can set it on the message.
		long timestamp = System.currentTimeMillis();
		if (message.getType() == EMMessage.Type.TXT) {
			EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, message, timestamp, holder));
		} else if (message.getType() == EMMessage.Type.IMAGE) {
			holder.percentText.setVisibility(View.VISIBLE);
			EMChatManager.getInstance().sendMessage(message, new ImageSendCallback(this, message, timestamp, holder));
		} else {
			// Every other type gets a callback that only updates the row's status.
			EMChatManager.getInstance().sendMessage(message, new SendStatusCallback(this, holder));
		}
	}

	/**
	 * Keeps the time the send started on the message.
	 */
	void updateTimestamp(EMMessage message, long timestamp) {
		// Overwrites the message's time, so the row's timestamp shows when the send started.
		message.setMsgTime(timestamp);
	}

	/**
	 * Shows the message's send status; callable from any thread.
	 */
	void refreshStatus(EMMessage message, ChatViewHolder holder) {
		// Posted to the UI thread because send callbacks and the progress timer may run on other
		// threads, and the holder's views must only be touched on the UI thread.
		activity.runOnUiThread(new StatusRefreshRunnable(this, message, holder));
	}
}
