/*
 * Shows the result of a member lookup: 110 stores the member and redraws the details, and 111
 * shows the error text when there is one.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.im.chatui.model.UserInfo;

class MemberDetailHandler extends Handler {
	final MemberDetailActivity activity;

	MemberDetailHandler(MemberDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 110:
				activity.member = (UserInfo) msg.obj;
				activity.showMemberInfo();
				break;
			case 111:
				if (msg.obj != null) {
					activity.showToast((String) msg.obj);
				}
				break;
			default:
				break;
		}
	}
}
