/*
 * Binds each option of a FilterPopup into a row of its list: the adapter reads the popup's
 * options, selectedIndex and activity directly, styles the selected row differently, and gives
 * every row a FilterOptionClickListener that reports the choice and closes the popup.
 */
package com.melrivik.teacher.model.banjiquan.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.MapBean;

class FilterOptionAdapter extends BaseAdapter {

    /**
     * Source of the options list, the selected index and the activity; the adapter keeps no state
     * of its own.
     */
    final FilterPopup owner;

    FilterOptionAdapter(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // There is no null check, so the popup must have been given a non-null options list.
        return owner.options.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterOptionViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(owner.activity).inflate(R.layout.filter_list_item, null);
            holder = new FilterOptionViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        }
        else {
            holder = (FilterOptionViewHolder) convertView.getTag();
        }

        // Both branches set background and text colour because a recycled row may still carry the
        // styling of a previously selected position.
        if (position == owner.selectedIndex) {
            holder.label.setBackgroundResource(R.drawable.action_button_solid);
            holder.label.setTextColor(owner.activity.getResources().getColor(R.color.white));
        }
        else {
            holder.label.setBackgroundColor(owner.activity.getResources().getColor(R.color.transparent));
            holder.label.setTextColor(owner.activity.getResources().getColor(R.color.text_grey_dark));
        }

        // Each option must be a MapBean, and its key is the visible text.
        holder.label.setText(((MapBean) owner.options.get(position)).getKey());
        // A new listener per bind keeps the captured position in step with the row's current
        // position after recycling.
        convertView.setOnClickListener(new FilterOptionClickListener(this, position));
        return convertView;
    }

}
