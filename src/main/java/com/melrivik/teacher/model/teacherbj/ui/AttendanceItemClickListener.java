/*
 * Advances one attendance item's isArrive code when its row is tapped and swaps the row's icon to
 * match, without rebuilding the list. From "2" it goes to "3", from "3" or "0" to "1", and any
 * other code, such as "1", goes to "2".
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.teacherbj.entity.AttendanceItem;

class AttendanceItemClickListener implements View.OnClickListener {

	final AttendanceAdapter adapter;
	private final int position;

	AttendanceItemClickListener(final AttendanceAdapter adapter, final int index) {
		this.adapter = adapter;
		position = index;
	}


	@Override
	public void onClick(final View v) {
		// The listener sits on the row itself, whose tag the adapter set to its holder.
		final AttendanceViewHolder holder = (AttendanceViewHolder) v.getTag();
		final String status = ((AttendanceItem) adapter.activity.dayList.get(position)).isArrive;
		// status must be non-null here; the item is changed in place, so the adapter's next bind
		// of this position shows the same drawable.
		if (status.equals("2")) {
			((AttendanceItem) adapter.activity.dayList.get(position)).isArrive = "3";
			holder.statusIcon.setImageResource(R.drawable.kaoqin_leave);
		} else if (status.equals("3")) {
			((AttendanceItem) adapter.activity.dayList.get(position)).isArrive = "1";
			holder.statusIcon.setImageResource(R.drawable.kaoqin_arrived);
		} else if (status.equals("0")) {
			((AttendanceItem) adapter.activity.dayList.get(position)).isArrive = "1";
			holder.statusIcon.setImageResource(R.drawable.kaoqin_arrived);
		} else {
			((AttendanceItem) adapter.activity.dayList.get(position)).isArrive = "2";
			holder.statusIcon.setImageResource(R.drawable.kaoqin_later);
		}
	}
}
