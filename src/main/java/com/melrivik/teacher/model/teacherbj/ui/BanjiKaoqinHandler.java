/*
 * Turns the leave-list reply into the count beside the leave entry, or into a toast on failure;
 * any reply hides loading.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class BanjiKaoqinHandler extends Handler {

	final BanjiKaoqinActivity activity;
	
	BanjiKaoqinHandler(BanjiKaoqinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch (msg.what) {
		
		case 110:
			if(msg.obj != null){
				activity.records = (ArrayList) msg.obj;
				int count = activity.records.size();
				// Exactly 10 records shows "(10+)"; 7 records shows "(7)".
				if(count == 10){
					activity.countText.setText("(" + count + "+)");
				}else{
					activity.countText.setText("(" + count + ")");
				}
			}
			
			break;
		case 111:
			if (msg.obj != null) {
				activity.showToast((String) msg.obj);
			}
			break;
		
		}
	}
}
