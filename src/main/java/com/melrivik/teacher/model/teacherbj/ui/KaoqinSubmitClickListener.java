/*
 * Handles three buttons of the statistics screen. Submit sends dayList for currentDate as an add
 * or update request built around activity.handler. The two day buttons each open a single-choice
 * dialog listing three dates from firstGroup or secondGroup.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.teacherbj.entity.WeekDay;
import com.melrivik.teacher.model.teacherbj.request.AddAttendanceCallback;
import com.melrivik.teacher.model.teacherbj.request.UpdateAttendanceCallback;

class KaoqinSubmitClickListener implements View.OnClickListener {

	final KaoqinStaticsActivity activity;

	KaoqinSubmitClickListener(final KaoqinStaticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			// 最终的确认提交考勤
			case R.id.banjikaoqin_bujuchu_submit:
				// With no data or an empty list nothing is sent, no event is recorded and no
				// loading is shown.
				if (activity.data != null && activity.dayList != null
						&& activity.dayList.size() > 0) {
					activity.recordEvent("0003_sendattendance");
					// "1" selects the add request; any other nowStatus, null included, selects the
					// update request.
					if ("1".equals(activity.data.nowStatus)) {
						final AddAttendanceCallback callback = new AddAttendanceCallback(activity.handler);
						callback.setParams(activity.getLoginUserId(), activity.currentDate, activity.dayList);
						callback.execute();
					} else {
						final UpdateAttendanceCallback callback = new UpdateAttendanceCallback(activity.handler);
						callback.setParams(activity.getLoginUserId(), activity.currentDate, activity.dayList);
						callback.execute();
					}
					activity.showLoading();
				}
				break;

			// 查看前3天的信息
			case R.id.banjikaoqin_chujuchu:
				activity.recordEvent("0003_beforethreeday");
				// Exactly three entries are required, matching the fixed three-item array; any
				// other size leaves the tap without effect.
				if (activity.firstGroup != null && activity.firstGroup.size() == 3) {
					final String[] items = new String[3];
					for (int i = 0; i < 3; i++) {
						items[i] = ((WeekDay) activity.firstGroup.get(i)).getKey();
					}
					// The first argument, 1 here and 2 below, is the list type that
					// DatePickClickListener uses to pick which group the chosen index reads from.
					activity.showSingleChoiceDialog(1, "请选择查看日期", items, -1);
				}
				break;

			// 查看后3天的信息
			case R.id.banjikaoqin_bujuchu:
				activity.recordEvent("0003_afterthreeday");
				if (activity.secondGroup != null && activity.secondGroup.size() == 3) {
					final String[] items = new String[3];
					for (int i = 0; i < 3; i++) {
						items[i] = ((WeekDay) activity.secondGroup.get(i)).getKey();
					}
					activity.showSingleChoiceDialog(2, "请选择查看日期", items, -1);
				}
				break;
		}
	}
}
