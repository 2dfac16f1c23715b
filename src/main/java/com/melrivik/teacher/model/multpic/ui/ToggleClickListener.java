/*
 * Flips a cell's checkbox when its container is clicked. The check change then runs
 * CheckChangeListener, which applies the nine-image limit.
 */
package com.melrivik.teacher.model.multpic.ui;

import android.view.View;
import android.view.ViewGroup;

import com.melrivik.teacher.util.Logger;

class ToggleClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;

	ToggleClickListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Logger.debug("image", "onClick");
		// The container's parent is the cell view that getView tagged with its GridViewHolder.
		GridViewHolder holder = (GridViewHolder) ((ViewGroup) view.getParent()).getTag();
		holder.checkBox.setChecked(!holder.checkBox.isChecked());
	}
}
