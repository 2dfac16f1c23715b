/*
 * Shows application entries as list rows with the child's name, formatted add date, age text and
 * phone, reusing row views through ViewHolder. The adapter keeps the list it is given, not a copy,
 * so the caller and ApplyHandler see the same entries. When mode is 2, each row's delete button
 * starts a DeleteClickListener request. The reply reaches this adapter's handler, which removes
 * the deleted entries from that list and refreshes the rows.
 */
package com.melrivik.teacher.model.schoolmanager.apply;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.util.DateUtils;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.schoolmanager.entity.ApplyItem;

import java.util.ArrayList;

public class ApplyAdapter extends BaseAdapter {
	BaseFragmentActivity activity;
	/**
	 * Holds ApplyItem objects, which getView and ApplyHandler cast to; ApplyHandler removes
	 * entries from this list in place.
	 */
	ArrayList items;
	public ApplyAdapter(BaseFragmentActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
	
	// 2 shows the delete button on each row
	private int mode = 1;
	/**
	 * Any value other than 2 hides the delete buttons; notifyDataSetChanged rebinds the visible
	 * rows so the change shows at once.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		notifyDataSetChanged();
	}
	
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that builds the
	 * adapter, so list removals and refreshes run there.
	 */
	Handler handler = new ApplyHandler(this);
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView are not asked for any position.
		return items != null?items.size():0;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.row_apply, null);
			viewHolder = new ViewHolder();
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.nameText);
			viewHolder.ageText = (TextView)convertView.findViewById(R.id.ageText);
			viewHolder.dateText = (TextView)convertView.findViewById(R.id.dateText);
			viewHolder.phoneText = (TextView)convertView.findViewById(R.id.phoneText);
			viewHolder.deleteButton = (ImageView)convertView.findViewById(R.id.deleteButton);
			// Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		ApplyItem item = (ApplyItem)items.get(position);
		
		viewHolder.nameText.setText(item.childName);
		if(!TextUtils.isEmpty(item.addTime)) {
			viewHolder.dateText.setText(DateUtils.formatDate(item.addTime));
		} else {
			// Recycled rows keep their old text, so each empty case clears the field explicitly.
			viewHolder.dateText.setText("");
		}
		
		if(!TextUtils.isEmpty(item.childAge)) {
			int[] childDateArray = null;
			try {
				// A thrown exception leaves the array null, which blanks the age text below.
				childDateArray = DateUtils.getAgeParts(item.childAge);
			} catch(Exception e) {
				
			}
			// years, months and days
			if(null != childDateArray && childDateArray.length == 3) {
				// Zero parts are left out, so {3, 0, 5} gives " - 3岁5天", and {0, 0, 0} leaves just
				// " - ".
				StringBuilder sb = new StringBuilder();
				sb.append(" - ");
				if(childDateArray[0] > 0) {
					sb.append(childDateArray[0]).append("岁");
				}
				if(childDateArray[1] > 0) {
					sb.append(childDateArray[1]).append("个月");
				}
				if(childDateArray[2] > 0) {
					sb.append(childDateArray[2]).append("天");
				}
				viewHolder.ageText.setText(sb.toString());
			} else {
				viewHolder.ageText.setText("");
			}
		} else {
			viewHolder.ageText.setText("");
		}
		viewHolder.phoneText.setText(item.phone);
		if(mode == 2) {
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
			// The listener is rebuilt on every bind so a recycled row deletes the item it
			// currently shows, not the one it showed before.
			viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, item));
		} else {
			viewHolder.deleteButton.setVisibility(View.GONE);
		}
		return convertView;
	}
}
