/*
 * Posts a comment on a growth record and reports the outcome to a Handler. submit stores the id,
 * uid and text, AddCommentRequest reads them back as form fields, and onSuccess or onFailure turn
 * the reply into message 135 or 136.
 */
package com.melrivik.teacher.model.growth.api;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;

import java.util.Map;

public class AddCommentCallback extends BaseCallback {
	private Handler handler;
	String growthId;
	String uid;
	String content;

	public AddCommentCallback(Handler h) {
		handler = h;
	}
	
	@Override
	public void onSuccess(Map msgInfo) {
		String status = getValue("status", msgInfo);
		if("1".equals(status)) {
			Message m = handler.obtainMessage();
			m.what = 135;
			handler.sendMessage(m);
		}else {
			String msg = getValue("msg", msgInfo);
			Message m = handler.obtainMessage();
			m.what = 136;
			m.obj = msg;
			handler.sendMessage(m);
		}
	}

	@Override
	public void onFailure(int code, String error) {
		handler.sendEmptyMessage(136);
	}
	
	/**
	 * Needs at least three values (id, uid, content), or indexing throws
	 * ArrayIndexOutOfBoundsException before any request is made.
	 */
	public void submit(String... s){
		growthId = s[0];
		uid = s[1];
		content = s[2];
		new AddCommentRequest(this, httpClient).execute();
	}
}
