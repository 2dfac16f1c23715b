/*
 * Applies request results to the statistics screen. The loading indicator is hidden first for
 * every message, whatever its code. Code 110 stores the AttendanceCalendar from obj and redraws;
 * 111, 131 and 136 toast the string in obj; 130 and 135 toast fixed texts.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.model.teacherbj.entity.AttendanceCalendar;

class KaoqinStaticsHandler extends Handler {

	final KaoqinStaticsActivity activity;

	KaoqinStaticsHandler(final KaoqinStaticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		activity.hideLoading();
		switch (msg.what) {
			case 110:
				if (msg.obj != null) {
					// A null obj leaves the earlier data in place and redraws nothing.
					activity.data = (AttendanceCalendar) msg.obj;
					if (activity.data.data == null) {
						activity.showToast("考勤信息为空");
						activity.refreshData();
					} else if ("1".equals(activity.data.nowStatus)) {
						activity.refreshData();
						activity.showFullAttendanceDialog();
						activity.submitButton.setText("发送");
					} else {
						activity.refreshData();
						activity.submitButton.setText("修改");
					}
				}
				break;
			// 获取考勤统计出错
			case 111:
				if (msg.obj != null) {
					activity.showToast((String) msg.obj);
				}
				break;
			// 最终提交考勤成功
			case 130:
				activity.showToast("提交成功");
				break;
			// 最终提交考勤失败
			case 131:
				if (msg.obj != null) {
					activity.showToast((String) msg.obj);
				}
				break;
			// 最终修改考勤成功
			case 135:
				activity.showToast("修改成功");
				break;
			// 最终修改考勤失败
			case 136:
				if (msg.obj != null) {
					activity.showToast((String) msg.obj);
				}
				break;
		}
	}
}
