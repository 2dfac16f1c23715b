/*
 * When a class is picked, stores its position as the session's class index and runs the fragment's
 * onResume again to refresh its badges. When the host is MainActivity, that activity's badges are
 * refreshed too.
 */
package com.melrivik.teacher.model.classhome;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;
import com.melrivik.teacher.model.home.ui.MainActivity;

class ClassHomeSelectListener implements FilterSelectionListener {
	final ClassHomeFragment owner;

	ClassHomeSelectListener(ClassHomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(int position, MapBean item) {

		// session must not be null here; the click listener shows the picker only when a session
		// exists.
		MelrivikApplication.getInstance().session.classIndex = position;

		owner.onResume();

		if (owner.activity instanceof MainActivity)
			((MainActivity) owner.activity).updateBadges();

	}
}
