/*
 * Handles the bind-code reply for the class-circle tab on the main thread. Loading is hidden for
 * every message; 110 opens the school detail screen with the returned class info, and 111 shows
 * the returned message.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.model.banjiquan.entity.SchoolClassInfo;
import com.melrivik.teacher.model.find.ui.SchoolDetailActivity;

class BanjiFragmentHandler extends Handler {

	final BanjiFragment fragment;
	
	BanjiFragmentHandler(BanjiFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		fragment.activity.hideLoading();
		switch (msg.what) {
		case 110:
			if(msg.obj!=null) {
				SchoolClassInfo bean = (SchoolClassInfo)msg.obj;
				Intent intent = new Intent(fragment.activity, SchoolDetailActivity.class);
				// SchoolDetailActivity reads the class info under the key "GetBoundBean", so both
				// sides must keep that name.
				intent.putExtra("GetBoundBean", bean);
				fragment.activity.startActivity(intent);
			}
			break;
		case 111:
			if(msg.obj!=null) {
				fragment.activity.showToast((String)msg.obj);
			}
			break;
		}
	}
	
}
