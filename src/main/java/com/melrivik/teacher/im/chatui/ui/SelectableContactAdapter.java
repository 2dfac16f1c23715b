/*
 * Adds a checkbox to each contact row of the group picker. Check state lives in checkedStates
 * rather than in the views, so recycled rows are set again on every bind.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.adapter.ContactListAdapter;
import com.melrivik.teacher.im.chatui.domain.User;

import java.util.List;

/**
 * 可勾选的联系人列表；已在群里的成员勾选且不可改
 */
class SelectableContactAdapter extends ContactListAdapter {
	final GroupPickContactsActivity activity;
	/**
	 * Index i is the user at position i+1.
	 */
	boolean[] checkedStates;

	SelectableContactAdapter(GroupPickContactsActivity activity, Context context, int layoutRes, List<User> users) {
		super(context, layoutRes, users, null);
		this.activity = activity;
		// One entry per user; entry i belongs to row i + 1 because row 0 is not a user.
		checkedStates = new boolean[users.size()];
		for (int i = 0; i < users.size(); i++) {
			// Existing members start checked.
			checkedStates[i] = activity.existingMembers.contains(users.get(i).getUsername());
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
		if (position == 0) {
			// Row 0 has no checkbox; it is hidden and the method returns before checkedStates is
			// read.
			checkBox.setVisibility(View.GONE);
			return view;
		}
		// Set on every bind because a recycled row may come from row 0, where the checkbox was
		// hidden.
		checkBox.setVisibility(View.VISIBLE);
		checkBox.setChecked(checkedStates[position - 1]);
		// Members already in the group get a disabled checkbox, matching PickItemClickListener,
		// which ignores their clicks.
		checkBox.setEnabled(!activity.existingMembers.contains(getUser(position).getUsername()));
		return view;
	}
}
