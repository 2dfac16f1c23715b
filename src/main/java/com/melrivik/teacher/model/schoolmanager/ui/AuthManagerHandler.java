/*
 * Handles replies for AuthManagerActivity: 110 appends a user list, 111 and 121 show an error text
 * when one is given, and 120 reports success and closes the activity.
 */
package com.melrivik.teacher.model.schoolmanager.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class AuthManagerHandler extends Handler {
	final AuthManagerActivity activity;

	AuthManagerHandler(AuthManagerActivity authmanageractivity) {
		super();
		activity = authmanageractivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Hides the loading indicator for every message code, including codes not handled below.
		activity.hideLoading();
		switch (msg.what) {
		case 110:
			ArrayList users = null;
			if (msg.obj != null) {
				users = (ArrayList) msg.obj;
				// Appends without clearing, so each list reply adds to the items already shown.
				activity.users.addAll(users);
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case 111:
			if (msg.obj != null) {
				activity.showToast((String) msg.obj);
			}
			break;
		case 120:
			activity.showToast("授权成功！");
			activity.finish();
			break;
		case 121:
			if (msg.obj != null) {
				activity.showToast((String) msg.obj);
			}
			break;
		}
	}
}
