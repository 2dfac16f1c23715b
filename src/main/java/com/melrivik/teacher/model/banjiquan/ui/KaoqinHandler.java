/*
 * Fills the attendance screen from a reply map on the main thread. The status text comes from the
 * "month" entry and the records from the "data" entry; 111 shows the error message.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;

import com.melrivik.teacher.model.banjiquan.entity.AttendanceRecord;

class KaoqinHandler extends Handler {

	final KaoqinActivity activity;
	
	KaoqinHandler(KaoqinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		switch(msg.what) {
		case 110:
			if(msg.obj!=null) {
				Map map = (Map)msg.obj;
				
				// A missing "month" key yields an empty string, which leaves the status text
				// unchanged.
				String month = map.containsKey("month") ? ((com.base.net.http.api.data.ResponseData)map.get("month")).asText() : "";
				
				if(!TextUtils.isEmpty(month)) {
					// For example, month "3" gives the text "3月考勤".
					activity.statusView.setText(month+"月考勤");
				}
				
				// Records come from the "data" key. showRecords runs only when parseList
				// returns a non-null list.
				activity.records = AttendanceRecord.parseList("data", map);
				
				// A null result still replaces activity.records, but showRecords is skipped.
				if(activity.records!=null) {
					activity.showRecords();
				}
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
