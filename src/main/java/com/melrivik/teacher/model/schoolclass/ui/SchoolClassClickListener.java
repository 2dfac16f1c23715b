/*
 * Routes taps on the school-and-class tab. The four grade buttons call openClassList with "1" to
 * "4", and the school label opens the school picker.
 */
package com.melrivik.teacher.model.schoolclass.ui;

import android.view.View;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.banjiquan.list.FilterPopup;

class SchoolClassClickListener implements View.OnClickListener {
	final SchoolClassFragment fragment;
	
	SchoolClassClickListener(SchoolClassFragment fragmentIn) {
		fragment = fragmentIn;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gradeOne:
			fragment.openClassList("1");
			break;
		case R.id.gradeTwo:
			fragment.openClassList("2");
			break;
		case R.id.gradeThree:
			fragment.openClassList("3");
			break;
		case R.id.gradeFour:
			fragment.openClassList("4");
			break;
		case R.id.classView:
			// The school picker opens only when there is more than one entry. With one entry or
			// none the tap has no effect.
			if (MelrivikApplication.getInstance().session != null &&
					MelrivikApplication.getInstance().session.schools != null &&
							MelrivikApplication.getInstance().session.schools.size() > 1) {
				// The popup is built once, on the first qualifying tap, with the session's school
				// list and the fragment's selection callback, and is reused afterwards. Each show
				// anchors it to the label and passes the session's schoolIndex.
				if (fragment.popup == null) 
					fragment.popup = new FilterPopup(fragment.activity, MelrivikApplication.getInstance().session.schools, fragment.popupListener);
				fragment.popup.show(fragment.classView, MelrivikApplication.getInstance().session.schoolIndex);
			}
			break;
		default:
			break;
		}
	}
}
