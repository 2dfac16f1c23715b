/*
 * Applies a choice from the relation dialog: it stores the chosen index in selectedRelation, shows
 * the matching relations entry in hintText and dismisses the dialog.
 */
package com.melrivik.teacher.model.my.ui;

import android.content.DialogInterface;

class InviteRelationPickListener implements DialogInterface.OnClickListener {
	final InviteOtherMemberActivity activity;
	
	InviteRelationPickListener(InviteOtherMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedRelation = which;
		// which is used directly as an index into relations, so the dialog's items must be that
		// same array in the same order.
		activity.hintText.setText(InviteOtherMemberActivity.relations[activity.selectedRelation]);
		dialog.dismiss();
	}
}
