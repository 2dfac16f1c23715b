/*
 * Backs the image grid with the ImageItem records of one folder. getView recycles cells through
 * GridViewHolder and loads each image from its file path. It also attaches new click and check
 * listeners bound to the current position, so a recycled cell does not act on the index it had
 * before. Selection state lives only in the activity's selectedImages map, and each bind sets the
 * checkbox and overlay again from it.
 */
package com.melrivik.teacher.model.multpic.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.multpic.bean.ImageItem;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	final PhotosMainActivity activity;
	List images;

	public ImageGridAdapter(PhotosMainActivity activity, List images) {
		super();
		this.activity = activity;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.multi_image_selector_grid_item, null);
			holder = new GridViewHolder(this);
			holder.imageView = (ImportImageView) convertView.findViewById(R.id.iv_image);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.ll_imagegris);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		ImageItem imageBean = (ImageItem) images.get(position);
		ImageLoader.display("file://" + imageBean.getPath(), holder.imageView);

		holder.container.setOnClickListener(new ToggleClickListener(this));

		// This listener is set before the setChecked calls below because those calls fire it.
		// Re-checking a selected image only puts the same key again, and unchecking removes a path
		// that is absent.
		holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));

		// Clicks on the cell view itself open the full-size preview; clicks on the container go to
		// ToggleClickListener instead.
		convertView.setOnClickListener(new OpenPreviewListener(this, position));
		// 回显
		if (activity.selectedImages.containsKey(imageBean.getPath())) {
			holder.imageView.setChecked(true);
			holder.checkBox.setChecked(true);
		} else {
			holder.imageView.setChecked(false);
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}
}
