/*
 * Stores the index of the selected filter entry in the application session's schoolIndex; the
 * MapBean passed with it is not read. Code reading that shared session field sees the new index at
 * once.
 */
package com.melrivik.teacher.model.schoolclass.ui;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;

class SchoolSelectCallback implements FilterSelectionListener {
	final SchoolClassFragment fragment;
	
	SchoolSelectCallback(SchoolClassFragment fragmentIn) {
		fragment = fragmentIn;
	}
	
	@Override
	public void onItemSelected(int index, MapBean selection) {
		MelrivikApplication.getInstance().session.schoolIndex = index;
	}
}
