/*
 * Holds the thumbnail and title views of one row so that NoticeDetailAdapter can rebind a recycled
 * row without looking them up again.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeDetailViewHolder {
	final NoticeDetailAdapter adapter;
	
	public ImageView thumbnail;
	public TextView title;
	
	NoticeDetailViewHolder(NoticeDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
