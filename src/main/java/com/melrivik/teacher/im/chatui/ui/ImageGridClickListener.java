/*
 * Forwards the clicked grid position to the fragment's select.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.view.View;
import android.widget.AdapterView;

class ImageGridClickListener implements AdapterView.OnItemClickListener {
	final ImageGridFragment fragment;

	ImageGridClickListener(ImageGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.select(position);
	}
}
