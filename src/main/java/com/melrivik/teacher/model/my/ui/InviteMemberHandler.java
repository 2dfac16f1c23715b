/*
 * Receives the invite request result. Code 110 shows the invited dialog and 111 shows the attached
 * message if there is one; the loading indicator is hidden first in every case.
 */
package com.melrivik.teacher.model.my.ui;

import android.os.Handler;
import android.os.Message;

class InviteMemberHandler extends Handler {
	final InviteOtherMemberActivity activity;
	
	InviteMemberHandler(InviteOtherMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch(msg.what) {
		case 110:
			activity.showInvitedDialog();
			break;
		case 111:
			if(msg.obj != null) {
				activity.showToast((String) msg.obj);
			}
			break;
		}
	}
}
