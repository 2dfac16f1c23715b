package com.melrivik.teacher.model.banjiquan.ui;

import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.util.ActivityLauncher;

class ApplyLeaveClickListener implements View.OnClickListener {

	final ApplyLeaveActivity activity;
	
	ApplyLeaveClickListener(ApplyLeaveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// btn_right opens the leave history and btn_right2 submits the form.
		case R.id.btn_right:
			ActivityLauncher.launch(activity, LeaveListActivity.class);
			break;
		case R.id.start_summary:
			activity.startDatePicker.show();
			break;
		case R.id.end_summary:
			activity.endDatePicker.show();
			break;
		case R.id.symptom_summary:
			// Passes the current selectedTypeIndex. ApplyLeaveTypeListener writes the new choice
			// back.
			activity.showChoiceDialog("请选择请假原因", ApplyLeaveActivity.symptomOptions, activity.selectedTypeIndex);
			break;
		case R.id.btn_right2:
			activity.submitLeave();
			break;
		}
	}
}
