/*
 * Records that a child has read an article. markRead stores both ids and starts a NoticeReadTask,
 * and the callbacks post 110 or 111 to the Handler.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;

import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;

/**
 * Marks an article read by a child. Posts 110 on success, or 111 with the server message or the
 * failure text.
 */
public class NoticeReadRequest extends BaseCallback {
	String childId;
	String articleId;
	private Handler handler;

	public NoticeReadRequest(Handler handler) {
		this.handler = handler;
	}

	/**
	 * params: child id, article id.
	 */
	public void markRead(String... params) {
		// The varargs must carry the child id first and the article id second; fewer than two
		// throws ArrayIndexOutOfBoundsException.
		childId = params[0];
		articleId = params[1];
		new NoticeReadTask(this, httpClient).execute();
	}

	@Override
	public void onFailure(int code, String message) {
		handler.obtainMessage(111, message).sendToTarget();
	}

	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			handler.sendEmptyMessage(110);
		} else {
			handler.obtainMessage(111, getString("msg", map)).sendToTarget();
		}
	}
}
