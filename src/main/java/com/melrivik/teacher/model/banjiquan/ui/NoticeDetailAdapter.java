/*
 * Shows one row per HomeworkChild for NoticeDetailActivity, with the child's name and photo. The
 * adapter keeps the list object it was given rather than a copy, so the caller can change that
 * list and call notifyDataSetChanged to redraw. getView reuses recycled rows and keeps each row's
 * views in a NoticeDetailViewHolder stored as the row's tag.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.banjiquan.entity.HomeworkChild;
import com.melrivik.teacher.image.ImageLoader;

import java.util.ArrayList;

class NoticeDetailAdapter extends BaseAdapter {
	/**
	 * Every element must be a HomeworkChild, because getView casts each one.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList items;

	final NoticeDetailActivity activity;

	@SuppressWarnings("rawtypes")
	public NoticeDetailAdapter(NoticeDetailActivity activity, ArrayList items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when earlier items are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeDetailViewHolder holder;
		// Rows are inflated only when there is no recycled view. A recycled row gets its holder
		// back from the tag, so findViewById is not called again.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.notice_read_child_item, null);
			holder = new NoticeDetailViewHolder(this);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			
			convertView.setTag(holder);
		} else {
			holder = (NoticeDetailViewHolder) convertView.getTag();
		}
		
		HomeworkChild child = (HomeworkChild) items.get(position);
		holder.title.setText(child.childName);
		// child_photo_default is the placeholder image, also used while the photo loads
		if (!TextUtils.isEmpty(child.photo)) {
			ImageLoader.display(child.photo, holder.thumbnail, R.drawable.child_photo_default);
		} else {
			holder.thumbnail.setImageResource(R.drawable.child_photo_default);
		}
		
		return convertView;
	}
}
