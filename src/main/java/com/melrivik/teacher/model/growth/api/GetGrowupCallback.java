/*
 * Loads a page of growth records for a child. submit stores the child id, time and page for
 * GetGrowupRequest. On status "1" the reply's msg entry is read as a map, and its data list is
 * parsed into GrowthItem objects and sent as message 110. An empty or missing list gives 112; a
 * non-"1" status or a failure gives 111.
 */
package com.melrivik.teacher.model.growth.api;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;
import com.base.net.http.api.data.ResponseData;
import com.melrivik.teacher.model.growth.bean.GrowthItem;

import java.util.ArrayList;
import java.util.Map;

public class GetGrowupCallback extends BaseCallback {
	private Handler handler;
	String childId;
	String addTime;
	String nowPage;

	public GetGrowupCallback(Handler h) {
		handler = h;
	}

	@Override
	public void onSuccess(Map msgInfo) {
		String status = getValue("status", msgInfo);
		if ("1".equals(status)) {
			// The msg entry must be a ResponseData here, or the cast throws. parseList returns
			// null rather than an empty list, and that null is what routes to 112.
			ArrayList data = GrowthItem.parseList("data",
					((ResponseData) msgInfo.get("msg")).asMap());
			if (data != null) {
				Message m = handler.obtainMessage();
				m.obj = data;
				m.what = 110;
				handler.sendMessage(m);
			} else {
				handler.sendEmptyMessage(112);
			}
		} else {
			String msg = getValue("msg", msgInfo);
			Message m = handler.obtainMessage();
			m.what = 111;
			m.obj = msg;
			handler.sendMessage(m);
		}
	}

	@Override
	public void onFailure(int code, String error) {
		handler.sendEmptyMessage(111);
	}

	public void submit(String... s) {
		childId = s[0];
		addTime = s[1];
		nowPage = s[2];

		new GetGrowupRequest(this, httpClient).execute();
	}
}
