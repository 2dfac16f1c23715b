/*
 * Holds the cached views of one grid cell. It is stored as the cell's tag so listeners can reach
 * the overlay image and checkbox from a clicked child view.
 */
package com.melrivik.teacher.model.multpic.ui;

import android.widget.CheckBox;
import android.widget.RelativeLayout;

final class GridViewHolder {
	ImportImageView imageView;
	CheckBox checkBox;
	final ImageGridAdapter adapter;
	RelativeLayout container;

	GridViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
}
