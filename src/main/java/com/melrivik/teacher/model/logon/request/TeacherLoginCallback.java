/*
 * Follows the same flow as LoginCallback but for teacher login. On status "1" it stores a
 * UserProfile from the msg ResponseData as the application session and sends 110; otherwise it
 * sends 111.
 */
package com.melrivik.teacher.model.logon.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;
import com.base.net.http.api.data.ResponseData;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.model.logon.bean.UserProfile;

import java.util.Map;

public class TeacherLoginCallback extends BaseCallback {

	private Handler handler;

	String phone;

	String password;

	public TeacherLoginCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int code, String msg) {
		// Transport failures send 111 with no obj, unlike server rejections, which carry the msg
		// text.
		handler.sendEmptyMessage(111);
	}

	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			UserProfile userinfo = new UserProfile(
					((ResponseData) map.get("msg")).asMap());
			// The session is replaced before 110 is sent, so the handler can read the profile
			// right away; a cast failure on msg leaves the old session in place.
			MelrivikApplication.getInstance().session = userinfo;
			handler.sendEmptyMessage(110);
		} else {
			String msg = getString("msg", map);
			Message handlermsg = handler.obtainMessage();
			handlermsg.what = 111;
			handlermsg.obj = msg;
			handler.sendMessage(handlermsg);
		}
	}

	/**
	 * params[0] is the phone and params[1] the password; both are stored before the task is
	 * created because TeacherLoginTask reads them from this object.
	 */
	public void login(String... params) {
		this.phone = params[0];
		this.password = params[1];

		new TeacherLoginTask(this, httpClient).execute();
	}
}
