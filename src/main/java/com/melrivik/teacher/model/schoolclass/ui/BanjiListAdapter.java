/*
 * Adapts BanjiListActivity.classList to list rows, each showing a class name and an action button.
 * Rows are recycled, and their child views are found through a ViewHolder kept as the view tag.
 */
package com.melrivik.teacher.model.schoolclass.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.logon.bean.ClassInfo;

class BanjiListAdapter extends BaseAdapter {
	final BanjiListActivity activity;
	
	BanjiListAdapter(BanjiListActivity activityIn) {
		activity = activityIn;
	}

	@Override
	public int getCount() {
		return activity.classList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.classList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated and its views looked up only when there is no recycled view. Otherwise
		// the holder saved in the tag gives the views without another lookup.
		if(convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.banji_list_item, null);
			holder = new ViewHolder(this);
			holder.nameView = (TextView)convertView.findViewById(R.id.banjiNameView);
			holder.actionButton = (Button)convertView.findViewById(R.id.actionButton);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.nameView.setText(((ClassInfo)activity.classList.get(position)).className);
		// A new listener is set on every bind because a recycled button would otherwise keep the
		// position of the row it showed before.
		holder.actionButton.setOnClickListener(new BanjiItemClickListener(this, position));
		
		return convertView;
	}
}
