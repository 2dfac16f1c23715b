/*
 * Reacts to a grid cell's checkbox changing. It updates the activity's selectedImages map, keyed
 * by image path, and the cell's overlay, then refreshes the done button label. It allows at most
 * nine images in total, counting existingCount.
 */
package com.melrivik.teacher.model.multpic.ui;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.melrivik.teacher.model.multpic.bean.ImageItem;
import com.melrivik.teacher.util.Logger;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ImageGridAdapter adapter;
	private final int position;

	CheckChangeListener(ImageGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		Logger.debug("checkBox", "onCheckedChanged");
		// 有点反人类 复杂了
		final GridViewHolder holder = (GridViewHolder) ((ViewGroup) compoundButton.getParent().getParent()).getTag();

		// position was fixed when getView created this listener, so it indexes the adapter's
		// images list as bound then.
		final ImageItem imageBean = (ImageItem) adapter.images.get(position);
		if (isChecked) {
			// With existingCount 3 and 6 selected, 3+6=9 is not below 9, so a new check is undone
			// and a toast is shown.
			if((adapter.activity.existingCount + adapter.activity.selectedImages.size()) < 9) {
				adapter.activity.selectedImages.put(imageBean.getPath(), imageBean);
				holder.imageView.setChecked(true);
			}else{
				// A path already in the map is left as it is; this case arises when getView
				// re-checks a recycled cell for an image that is already selected.
				if (!adapter.activity.selectedImages.containsKey(imageBean.getPath())) {
					compoundButton.setChecked(false);
	                adapter.activity.showToast("最多只能选择9张照片");
				}
			}
		} else {
			adapter.activity.selectedImages.remove(imageBean.getPath());
			holder.imageView.setChecked(false);
		}

		adapter.activity.updateDoneButton();
	}
}
