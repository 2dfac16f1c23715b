/*
 * Shows a count header row followed by the contacts, and backs the sidebar's fast scroll through
 * SectionIndexer. The constructor walks the users once and records where each new header letter
 * starts, so users must already be sorted by header; otherwise a letter would appear as several
 * sections. Every position is shifted by one to make room for the header row.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.domain.User;
import com.melrivik.teacher.im.chatui.model.UserInfo;
import com.melrivik.teacher.im.chatui.view.Sidebar;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表：第0行是标题行（侧边栏的"搜"），其后每行一个联系人，按首字母分段
 */
public class ContactListAdapter extends BaseAdapter implements SectionIndexer {
	protected Context context;
	private int layoutRes;
	private List<User> users;
	private Sidebar sidebar;
	private String[] sections;
	/**
	 * The start position of each section in list positions, parallel to sections; entry 0 is the
	 * header row.
	 */
	private List<Integer> sectionPositions = new ArrayList<Integer>();

	public ContactListAdapter(Context context, int layoutRes, List<User> users, Sidebar sidebar) {
		this.context = context;
		this.layoutRes = layoutRes;
		this.users = users;
		this.sidebar = sidebar;
		List<String> names = new ArrayList<String>();
		names.add("搜");
		sectionPositions.add(0);
		for (int i = 0; i < users.size(); i++) {
			String header = users.get(i).getHeader();
			// Only a change from the last section added starts a new section; for example, headers
			// A, A, B give sections 搜, A, B starting at positions 0, 1 and 3.
			if (!names.get(names.size() - 1).equals(header)) {
				names.add(header);
				sectionPositions.add(i + 1);
			}
		}
		// Built only here, so later changes to the users list leave the sections and their
		// positions as they were.
		sections = names.toArray(new String[0]);
	}

	@Override
	public int getCount() {
		// One extra row for the header at position 0.
		return users.size() + 1;
	}

	@Override
	public User getItem(int position) {
		// Position 0 is the header and has no user; every other position is shifted down by one.
		return position == 0 ? null : users.get(position - 1);
	}

	public User getUser(int position) {
		return getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layoutRes, null);
		}
		TextView header = (TextView) convertView.findViewById(R.id.tv_member);
		TextView name = (TextView) convertView.findViewById(R.id.contact);
		// The header row reuses tv_member as the count title and hides the name view, so every
		// path sets both visibilities.
		if (position == 0) {
			header.setVisibility(View.VISIBLE);
			header.setText("联系人(" + users.size() + ")");
			name.setVisibility(View.GONE);
			return convertView;
		}
		User user = getUser(position);
		// A contact shows its letter only when it starts a section; contains scans at most one
		// entry per section.
		boolean first = sectionPositions.contains(position);
		header.setVisibility(first ? View.VISIBLE : View.GONE);
		header.setText(user.getHeader());
		UserInfo info = MelrivikApplication.getInstance().getUserInfo(user.getUsername());
		name.setVisibility(View.VISIBLE);
		// Falls back to the username when the cache has no entry; unlike the other adapters, this
		// one requests no lookup.
		name.setText(info != null ? info.realName : user.getUsername());
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public int getPositionForSection(int section) {
		// A section index out of range throws IndexOutOfBoundsException from the list.
		return sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		int section = 0;
		// Keeps the last section that starts at or before the position; for example, with starts
		// 0, 1 and 3, position 2 gives section 1.
		for (int i = 0; i < sectionPositions.size(); i++) {
			if (sectionPositions.get(i) <= position) {
				section = i;
			}
		}
		return section;
	}
}
