/*
 * Shows a grid of LikeUser avatars, loading each user's thumb into a recycled ImageView held in a
 * PictureHolder.
 */
package com.melrivik.teacher.model.growth.picker;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.growth.bean.LikeUser;

import java.util.List;

public class PictureAdapter extends BaseAdapter {

    private BaseFragmentActivity activity;
    private List items;

    public PictureAdapter(BaseFragmentActivity activity, List items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {

        // The list must not be null, since size is read directly.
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
        PictureHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_growth_picture, null);
            holder = new PictureHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_growth_picture);
            convertView.setTag(holder);
        } else {
            holder = (PictureHolder) convertView.getTag();
        }
        LikeUser item = (LikeUser) items.get(position);
        // An empty thumb sets the placeholder drawable directly; otherwise the same drawable is
        // passed to ImageLoader along with the thumb. Setting the drawable directly in the empty
        // case keeps a recycled view from showing the previous user's picture.
        if (TextUtils.isEmpty(item.thumb)) {
            holder.image.setImageResource(R.drawable.ic_single_girl);
        } else {
            ImageLoader.display(item.thumb, holder.image, R.drawable.ic_single_girl);
        }
        return convertView;
    }
}
