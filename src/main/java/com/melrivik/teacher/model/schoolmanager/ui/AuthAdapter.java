/*
 * Shows each AuthUser in the activity's users list as a checkbox, reusing recycled views through
 * AuthViewHolder. The checked state lives on the AuthUser rather than the view, so items stay
 * correct after scrolling. AuthCheckChangeListener writes that flag and keeps selectedItems in
 * step, and AuthItemClickListener lets a tap anywhere on the item toggle its box.
 */
package com.melrivik.teacher.model.schoolmanager.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.schoolmanager.entity.AuthUser;

import java.util.ArrayList;

class AuthAdapter extends BaseAdapter{
	
	final AuthManagerActivity activity;

	/**
	 * Users currently checked, changed only by AuthCheckChangeListener; AuthManagerActivity
	 * submits this list.
	 */
	public ArrayList selectedItems = new ArrayList();;
 
	public AuthAdapter(AuthManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.users.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		AuthViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.m_a_adapter_auth, null);
			holder = new AuthViewHolder(this);
			holder.checkBox = (CheckBox) view.findViewById(R.id.m_a_adapter_auth_checkbox);
			view.setTag(holder);
		} else {
			holder = (AuthViewHolder) view.getTag();
		}

		// a recycled view still carries the listener of its previous position
		holder.checkBox.setOnCheckedChangeListener(null);
		// The box is restored from the user's flag while no listener is attached, so restoring it
		// leaves selectedItems untouched.
		if (((AuthUser) activity.users.get(position)).checked) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		holder.checkBox.setText(((AuthUser) activity.users.get(position)).realName);
		holder.checkBox.setOnCheckedChangeListener(new AuthCheckChangeListener(this, position));
		view.setOnClickListener(new AuthItemClickListener(this));
		return view;
	}
}
