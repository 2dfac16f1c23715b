/*
 * Reacts to a child chosen in BanjiFragment's filter popup by updating the shared session's child
 * index and refreshing the fragment.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;

class ChildSelectListener implements FilterSelectionListener {

	final BanjiFragment fragment;
	
	ChildSelectListener(BanjiFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemSelected(int position, MapBean bean) {
		// Stores the popup position as the current child index. onResume then redraws the title
		// and layouts for that child.
		MelrivikApplication.getInstance().session.childIndex = position;
		
		// onResume is called directly, outside the lifecycle, so that the redraw happens at once.
		fragment.onResume();
	}

}
