/*
 * Loads a child's family members and reports to a Handler. loadFamily stores the child id and
 * executes a FamilyListRequest. Status "1" with a parsed list sends what 110 with the ArrayList as
 * obj, and status "1" with no list sends 112. Any other status sends 111 with the response's msg
 * text, and onFailure sends an empty 111.
 */
package com.melrivik.teacher.im.chatui.task;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;
import com.melrivik.teacher.im.chatui.model.UserInfo;

import java.util.ArrayList;
import java.util.Map;

public class FamilyListTask extends BaseCallback {

	private Handler handler;
	String childId;

	public FamilyListTask(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int statusCode, String errMsg) {
		handler.sendEmptyMessage(111);
	}

	@Override
	public void onSuccess(Map data) {
		String status = getString("status", data);
		if ("1".equals(status)) {
			ArrayList list = UserInfo.parseUserList("msg",
					data);
			if (list != null) {
				Message message = handler.obtainMessage();
				message.obj = list;
				message.what = 110;
				handler.sendMessage(message);
			} else {
				handler.sendEmptyMessage(112);
			}
		} else {
			String msg = getString("msg", data);
			Message message = handler.obtainMessage();
			message.what = 111;
			message.obj = msg;
			handler.sendMessage(message);
		}
	}

	public void loadFamily(String... params) {
		// params must hold at least one value, or this throws ArrayIndexOutOfBoundsException.
		childId = params[0];
		new FamilyListRequest(this, httpClient).execute();
	}
}
