/*
 * Receives the replies to agree and refuse requests. Any reply hides loading; what 130 carrying
 * the sent ChildInfo removes that item from the shared list and redraws, and what 131 shows its
 * text as a toast.
 */
package com.melrivik.teacher.model.teacherbj.apply;

import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.model.teacherbj.entity.ChildInfo;

class ApplyHandler extends Handler {

	final ApplyAdapter adapter;
	
	ApplyHandler(ApplyAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {

		adapter.activity.hideLoading();

		switch (msg.what) {
		case 130:
			if (msg.obj != null) {
				adapter.activity.showToast("提交成功");
				ChildInfo info = (ChildInfo) msg.obj;
				adapter.items.remove(info);
				adapter.notifyDataSetChanged();
			}
			break;
		case 131:
			if (msg.obj != null) {
				adapter.activity.showToast((String) msg.obj);
			}
			break;

		}
	}
}
