/*
 * List adapter that shows each School's name in a row and keeps a SchoolItemHolder in the row's
 * tag to avoid repeated view lookups. Tapping a row opens that school's detail screen through a
 * SchoolItemClickListener built for the row's position.
 */
package com.melrivik.teacher.model.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.find.bean.School;

import java.util.ArrayList;

public class SchoolListAdapter extends BaseAdapter {

	ArrayList items;
	BaseFragmentActivity activity;
	public SchoolListAdapter(BaseFragmentActivity activity,ArrayList items){
		this.activity  = activity;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchoolItemHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_school_list,null);
			holder = new SchoolItemHolder();
			holder.title = (TextView)convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}else{
			holder = (SchoolItemHolder)convertView.getTag();
		}
		
		School item = (School)items.get(position);
		holder.title.setText(item.schoolName);
		
		// Set on every bind, not only when the row is created, so a recycled row gets the current
		// position instead of the one it first showed.
		convertView.setOnClickListener(new SchoolItemClickListener(this, position));
		return convertView;
	}

}
