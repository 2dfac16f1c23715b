/*
 * Loads a school's user list and reports to the handler. It sends 110 with AuthUser objects.
 * Otherwise it sends 111: empty on a transport failure or an empty list, or carrying the server's
 * msg text when status is not "1".
 */
package com.melrivik.teacher.model.schoolmanager.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;
import com.melrivik.teacher.model.schoolmanager.entity.AuthUser;

import java.util.ArrayList;
import java.util.Map;

public class AuthListCallback extends BaseCallback {
	private Handler handler;

	public AuthListCallback(Handler handler) {
		this.handler = handler;
	}
	String schoolId;

	@Override
	public void onFailure(int statusCode, String errorMsg) {
		handler.sendEmptyMessage(111);
	}

	@Override
	public void onSuccess(Map map) {
		String status = getValue("status", map);
		if ("1".equals(status)) {
			// The users are read directly from the msg key, unlike the application list, which
			// sits under msg.data.
			ArrayList authList = AuthUser.parseList("msg", map);
			if (authList != null && authList.size() > 0) {
				Message message = handler.obtainMessage();
				message.obj = authList;
				message.what = 110;
				handler.sendMessage(message);
			} else {
				handler.sendEmptyMessage(111);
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
	 * Only params[0], the school id, is used; calling with no values throws.
	 */
	public void loadAuthList(String... params) {
		schoolId = params[0];
		new AuthListTask(this, httpClient).execute();
	}

}
