/*
 * Lists group members by username, with each row showing the cached real name and avatar. A member
 * missing from the cache is fetched once, and the handler redraws the list when the details
 * arrive.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.im.chatui.model.UserInfo;
import com.melrivik.teacher.im.chatui.task.UserInfoTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 群成员列表：成员的用户名、名字和头像
 */
public class GroupMemberAdapter extends ArrayAdapter<String> {
	/**
	 * Redraws the list when a member's details have been loaded into the cache.
	 */
	private Handler handler = new ChatListRefreshHandler(this);
	private Set<String> requested = new HashSet<String>();

	public GroupMemberAdapter(Context context, List<String> members) {
		// Copies the members, so later changes to the caller's list don't reach the adapter, and
		// the adapter's own add and remove calls don't touch the caller's list.
		super(context, 0, new ArrayList<String>(members));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_contact_item, null);
		}
		String username = getItem(position);
		TextView name = (TextView) convertView.findViewById(R.id.contact);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		name.setVisibility(View.VISIBLE);
		avatar.setVisibility(View.VISIBLE);
		// Reset to the default icon first, so a recycled row doesn't keep another member's avatar
		// when this member has no thumbnail.
		avatar.setImageResource(R.drawable.icon_default);
		UserInfo user = MelrivikApplication.getInstance().getUserInfo(username);
		if (user == null) {
			name.setText(username);
			// add is false for a name already requested, so scrolling doesn't repeat the fetch.
			if (requested.add(username)) {
				new UserInfoTask(handler).loadUser(username);
			}
		} else {
			name.setText(user.realName);
			// An empty or missing thumbnail keeps the default icon.
			if (!TextUtils.isEmpty(user.thumb)) {
				ImageLoader.display(user.thumb, avatar);
			}
		}
		return convertView;
	}
}
