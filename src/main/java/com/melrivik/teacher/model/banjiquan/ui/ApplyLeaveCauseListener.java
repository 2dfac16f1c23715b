/*
 * Handles a tap in the leave-cause choice dialog, storing the tapped index on ApplyLeaveActivity
 * and showing the matching label in its summary view.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.content.DialogInterface;

class ApplyLeaveCauseListener implements DialogInterface.OnClickListener {

	final ApplyLeaveActivity activity;
	
	ApplyLeaveCauseListener(ApplyLeaveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes symptomOptions. The summary shows the chosen label before the dialog
		// closes.
		activity.selectedCauseIndex = which;
		activity.summaryView.setText(ApplyLeaveActivity.symptomOptions[activity.selectedCauseIndex]);
		dialog.dismiss();
	}
}
