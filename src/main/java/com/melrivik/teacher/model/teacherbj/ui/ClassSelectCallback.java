/*
 * Handles a pick in the class popup. It stores the position as the session's class index and
 * reruns the fragment's onResume to refresh badges and class name. When MainActivity hosts the
 * fragment, it also asks MainActivity to update its badges.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;
import com.melrivik.teacher.model.home.ui.MainActivity;

class ClassSelectCallback implements FilterSelectionListener {

	final HomeMenuFragment fragment;
	
	ClassSelectCallback(HomeMenuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemSelected(int position, MapBean item) {
		MelrivikApplication.getInstance().session.classIndex = position;

		fragment.onResume();

		if (fragment.activity instanceof MainActivity) {
			((MainActivity) fragment.activity).updateBadges();
		}
	}

}
