/*
 * Loads one page of applications for a school and reports to the handler. It sends 110 with a list
 * of ApplyItems. If status is not "1", it sends 111 with the server's msg text. A transport
 * failure or an empty result sends an empty 112. ApplyListTask reads the request values from this
 * object's fields.
 */
package com.melrivik.teacher.model.schoolmanager.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;
import com.base.net.http.api.data.ResponseData;
import com.melrivik.teacher.model.schoolmanager.entity.ApplyItem;

import java.util.ArrayList;
import java.util.Map;

public class ApplyListCallback extends BaseCallback {
	private Handler handler;

	public ApplyListCallback(Handler handler) {
		this.handler = handler;
	}
	/**
	 * ApplyListTask reads page and schoolId when it builds its parameters, so they must be set
	 * before the task runs.
	 */
	String page;
	String schoolId;

	@Override
	public void onFailure(int statusCode, String errorMsg) {
		handler.sendEmptyMessage(112);
	}

	@Override
	public void onSuccess(Map map) {
		String status = getValue("status", map);
		// Comparing with the literal first sends a missing status to the failure branch instead of
		// throwing.
		if ("1".equals(status)) {
			// On success the rows sit under msg.data, and msg must be a ResponseData for this cast.
			ResponseData msgData = (ResponseData)map.get("msg");
			ArrayList applyList = ApplyItem.parseList("data", msgData.asMap());
			// A missing or empty list sends 112 (no data), like a transport failure.
			if (applyList != null && applyList.size() > 0) {
				Message message = handler.obtainMessage();
				message.obj = applyList;
				message.what = 110;
				handler.sendMessage(message);
			} else {
				handler.sendEmptyMessage(112);
			}
		} else {
			String msg = getValue("msg", map);
			Message message = handler.obtainMessage();
			message.what = 111;
			message.obj = msg;
			handler.sendMessage(message);
		}
	}

	/**
	 * params[0] is the page and params[1] the school id. Passing fewer than two values throws
	 * before any request is made.
	 */
	public void loadApplies(String... params) {
		page =  params[0];
		schoolId = params[1];
		new ApplyListTask(this, httpClient).execute();
	}

}
