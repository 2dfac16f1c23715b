/*
 * Toggles the check state of one contact row in the group picker, keeping the state array and the
 * visible checkbox in step.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.melrivik.teacher.R;

/**
 * 点击联系人：勾选或取消（已在群里的成员不变）
 */
class PickItemClickListener implements AdapterView.OnItemClickListener {
	final GroupPickContactsActivity activity;

	PickItemClickListener(GroupPickContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 has no checkbox, and existing members stay checked and cannot be unchecked, so
		// both are ignored.
		if (position == 0 || activity.existingMembers.contains(activity.adapter.getUser(position).getUsername())) {
			return;
		}
		// State index is position - 1: position 3 flips checkedStates[2].
		boolean checked = !activity.adapter.checkedStates[position - 1];
		activity.adapter.checkedStates[position - 1] = checked;
		((CheckBox) view.findViewById(R.id.checkbox)).setChecked(checked);
	}
}
