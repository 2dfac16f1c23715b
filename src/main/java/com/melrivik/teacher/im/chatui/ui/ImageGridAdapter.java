/*
 * Feeds the picture grid from the fragment's paths list, which it reads directly, so the count and
 * items always follow that list.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;

class ImageGridAdapter extends BaseAdapter {
	final ImageGridFragment fragment;

	ImageGridAdapter(ImageGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.paths.size();
	}

	@Override
	public String getItem(int position) {
		return fragment.paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated only when there is no recycled view; a recycled row just gets a
			// new image.
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.grid_item, null);
		}
		ImageLoader.display("file://" + getItem(position), (ImageView) convertView.findViewById(R.id.imageView));
		return convertView;
	}
}
