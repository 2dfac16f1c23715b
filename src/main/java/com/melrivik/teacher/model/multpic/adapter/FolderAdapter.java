/*
 * Feeds a ListView of image folders. Each row inflates the folder item layout once and keeps its
 * three child views in a FolderViewHolder stored as the view's tag. Every call then fills the
 * cover image, folder name and image count from the ImageFolder at that position. The adapter
 * keeps the list reference it was given rather than a copy of it.
 */
package com.melrivik.teacher.model.multpic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.multpic.bean.ImageFolder;

import java.util.List;

public class FolderAdapter extends BaseAdapter {
	private List folders;
	private Context context;

	public FolderAdapter(List folders, Context context) {
		this.folders = folders;
		this.context = context;
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder holder;
		// A recycled convertView skips inflation and lookups; its holder is read back from the tag
		// set when it was first built.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.multi_image_selector_list_item_folder, null);
			holder = new FolderViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.countView = (TextView) convertView.findViewById(R.id.size);
			convertView.setTag(holder);
		} else {
			holder = (FolderViewHolder) convertView.getTag();
		}

		ImageLoader.display(((ImageFolder) folders.get(position)).getCoverPath(), holder.thumbnail);
		holder.nameView.setText(((ImageFolder) folders.get(position)).getName());
		// The count is followed by 张, so a folder of 12 images shows "12张".
		holder.countView.setText(((ImageFolder) folders.get(position)).getImageCount() + "张");
		return convertView;

	}
}
