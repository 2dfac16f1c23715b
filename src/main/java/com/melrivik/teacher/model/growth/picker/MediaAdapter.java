/*
 * Shows a grid of TextHolder entries as thumbnails. An entry with empty text shows an add-photo
 * placeholder, and for any other entry its text is handed to ImageCompressor to load the image.
 * Views are recycled through a MediaHolder stored in the tag.
 */
package com.melrivik.teacher.model.growth.picker;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melrivik.teacher.R;
import com.melrivik.teacher.util.ImageCompressor;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.growth.bean.TextHolder;

import java.util.List;

public class MediaAdapter extends BaseAdapter {

    private BaseFragmentActivity activity;
    private List items;

    public MediaAdapter(BaseFragmentActivity activity, List items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {

        // The list must not be null, since size is read with no guard.
        return items.size();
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
        MediaHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_growth_recording, null);
            holder = new MediaHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image_item_growth_recording);
            holder.overlay = (RelativeLayout) convertView.findViewById(R.id.rlive_item_growth_recording);
            convertView.setTag(holder);
        } else {
            holder = (MediaHolder) convertView.getTag();
        }
        TextHolder item = (TextHolder) items.get(position);
        // Both branches set every view state explicitly, because a recycled view may still carry
        // the previous entry's image and visibility. The placeholder is set as a resource so that
        // an image loaded earlier does not stay on screen.
        if (TextUtils.isEmpty(item.text)) {
            holder.thumbnail.setImageResource(R.drawable.icon_add_photo_orange_transparent);
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.overlay.setVisibility(View.GONE);
        } else {
            holder.thumbnail.setVisibility(View.VISIBLE);
            // The overlay stays hidden for both empty and filled entries.
            holder.overlay.setVisibility(View.GONE);
            ImageCompressor.loadInto(holder.thumbnail, item.text);
        }
        return convertView;
    }
}
