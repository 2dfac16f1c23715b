/*
 * Binds the activity's dayList to attendance rows, each showing a status icon chosen from the
 * item's isArrive code, the child's name and an avatar. Rows are recycled through an
 * AttendanceViewHolder kept as the view tag. Each bind installs an AttendanceItemClickListener for
 * that position, which edits the same list item and icon in place. The adapter reads
 * activity.dayList on every call instead of keeping a copy, so it shows whatever list the activity
 * currently holds.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.teacherbj.entity.AttendanceItem;

/**
 * 考勤的适配器
 */
class AttendanceAdapter extends BaseAdapter {

	final KaoqinStaticsActivity activity;

	public AttendanceAdapter(final KaoqinStaticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before any data has
		// arrived.
		return activity.dayList != null ? activity.dayList.size() : 0;
	}

	@Override
	public Object getItem(final int position) {
		return activity.dayList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		AttendanceViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.jdh_layout_attendance_item, null);
			holder = new AttendanceViewHolder(this);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.kaoqinStatus);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatarView);
			holder.nameText = (TextView) convertView.findViewById(R.id.textView1);
			// The holder is stored as the tag so recycled rows skip the findViewById lookups;
			// AttendanceItemClickListener reads the same tag.
			convertView.setTag(holder);
		} else {
			holder = (AttendanceViewHolder) convertView.getTag();
		}

		final AttendanceItem item = (AttendanceItem) activity.dayList.get(position);
		// 判断当前图标
		if ("3".equals(item.isArrive)) {
			holder.statusIcon.setImageResource(R.drawable.kaoqin_leave);
		} else if ("2".equals(item.isArrive)) {
			holder.statusIcon.setImageResource(R.drawable.kaoqin_later);
		} else if ("0".equals(item.isArrive)) {
			holder.statusIcon.setImageResource(R.drawable.kaoqin_checkbox);
		} else {
			holder.statusIcon.setImageResource(R.drawable.kaoqin_arrived);
		}
		holder.nameText.setText(item.childName);
		// A null or empty thumb sets the placeholder directly; otherwise ImageLoader gets the same
		// placeholder to show while loading.
		if (!TextUtils.isEmpty(item.thumb)) {
			ImageLoader.display(item.thumb, holder.avatar,
					R.drawable.original_avatar_small);
		} else {
			holder.avatar.setImageResource(R.drawable.original_avatar_small);
		}
		// A new listener is set on every bind because a recycled row may now show a different
		// position.
		convertView.setOnClickListener(new AttendanceItemClickListener(this, position));
		return convertView;
	}
}
