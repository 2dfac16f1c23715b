package com.melrivik.teacher.model.banjiquan.ui;

import android.content.DialogInterface;

class ApplyLeaveTypeListener implements DialogInterface.OnClickListener {

	final ApplyLeaveActivity activity;
	
	ApplyLeaveTypeListener(ApplyLeaveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes symptomOptions. The summary shows the chosen label before the dialog
		// closes.
		activity.selectedTypeIndex = which;
		activity.summaryView.setText(ApplyLeaveActivity.symptomOptions[activity.selectedTypeIndex]);
		dialog.dismiss();
	}
}
