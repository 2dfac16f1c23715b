/*
 * Shows a homework detail reply on the main thread: 110 shows the first post of the returned list,
 * and 111 shows the error message.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import com.melrivik.teacher.model.banjiquan.entity.PhotoPost;

class HomeworkDetailHandler extends Handler {

	final HomeworkDetailActivity activity;
	
	HomeworkDetailHandler(HomeworkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch(msg.what) {
		case 110:
			if(msg.obj!=null) {
				// The reply is a list; only its first PhotoPost is shown.
				activity.showDetail((PhotoPost)((ArrayList)msg.obj).get(0));
			}
			break;
		case 111:
			if(msg.obj!=null) {
				activity.showToast((String)msg.obj);
			}
			break;
		}
	}
}
