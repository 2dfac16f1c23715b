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
		
		// action_button opens the leave history and btn_submit_leave submits the form.
		case R.id.action_button:
			ActivityLauncher.launch(activity, LeaveListActivity.class);
			break;
		case R.id.start_date:
			activity.startDatePicker.show();
			break;
		case R.id.end_date:
			activity.endDatePicker.show();
			break;
		case R.id.select_leave_type:
			// Passes the current selectedCauseIndex. ApplyLeaveCauseListener writes the new choice
			// back.
			activity.showChoiceDialog("请选择请假原因", ApplyLeaveActivity.symptomOptions, activity.selectedCauseIndex);
			break;
		case R.id.btn_submit_leave:
			activity.submitLeave();
			break;
		}
	}
}
