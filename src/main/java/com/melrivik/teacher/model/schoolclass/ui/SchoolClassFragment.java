/*
 * Builds the school-and-class tab and opens the class list for a chosen grade. The grade buttons
 * and the school label share one SchoolClassClickListener. The label also anchors the FilterPopup,
 * which the listener creates on first use and stores in popup; choices made in the popup reach
 * SchoolSelectCallback through popupListener. openClassList filters the current school's classes
 * by grade and passes the matches to BanjiListActivity.
 */
package com.melrivik.teacher.model.schoolclass.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragment;
import com.melrivik.teacher.model.banjiquan.list.FilterPopup;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;
import com.melrivik.teacher.model.logon.bean.ClassInfo;

import java.util.ArrayList;

public class SchoolClassFragment extends BaseFragment {
	
	/**
	 * Package-visible so the click listener can anchor the popup to it; set in onCreateView.
	 */
	TextView classView;
	/**
	 * Null until the first tap on classView while the session has more than one school.
	 */
	FilterPopup popup;
	FilterSelectionListener popupListener = new SchoolSelectCallback(this);
	
	View.OnClickListener clickListener = new SchoolClassClickListener(this);

	/**
	 * grade is matched exactly against ClassInfo.grade; the grade buttons pass "1" to "4". A missing
	 * school, a missing class list and no matching class all show the same toast. So
	 * BanjiListActivity never opens with an empty list.
	 */
	final void openClassList(String grade) {
		if (activity.getCurrentSchool() == null || activity.getCurrentSchool().classes == null) {
			activity.showToast("暂无班级信息");
		} else {
			ArrayList<ClassInfo> allClasses = activity.getCurrentSchool().classes;
			ArrayList<ClassInfo> classes = new ArrayList<ClassInfo>();
			// For classes of grades "1", "2" and "1", grade "1" keeps the first and third, in
			// their original order.
			for (ClassInfo c : allClasses) {
				if (grade.equals(c.grade)) {
					classes.add(c);
				}
			}
			if (classes.size() > 0) {
				Intent intent = new Intent(activity, BanjiListActivity.class);
				// The filtered list travels as an intent extra, and BanjiListActivity reads it
				// back under the same key.
				intent.putExtra("ClassInfoBeanList", classes);
				activity.startActivity(intent);
			} else {
				activity.showToast("暂无班级信息");
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = this.inflater.inflate(R.layout.school_class, container, false);
		v.findViewById(R.id.gradeOne).setOnClickListener(clickListener);
		v.findViewById(R.id.gradeTwo).setOnClickListener(clickListener);
		v.findViewById(R.id.gradeThree).setOnClickListener(clickListener);
		v.findViewById(R.id.gradeFour).setOnClickListener(clickListener);

		classView = (TextView)v.findViewById(R.id.classView);
		classView.setOnClickListener(clickListener);
		
		return v;
	}
}
