/*
 * Deletes an article by id. request saves the id and launches a DeleteArticleTask, and the
 * server's status then decides whether 110 or 111 reaches the Handler.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;

import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;

/**
 * Deletes one article. Posts 110 on success, or 111 with the server message or the failure text.
 */
public class DeleteArticleRequest extends BaseCallback {
	String id;
	private Handler handler;

	public DeleteArticleRequest(Handler handler) {
		this.handler = handler;
	}

	public void request(String id) {
		this.id = id;
		new DeleteArticleTask(this, httpClient).execute();
	}

	@Override
	public void onFailure(int code, String message) {
		handler.obtainMessage(111, message).sendToTarget();
	}

	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			// Success posts an empty message that does not say which article was deleted, so the
			// caller must keep the id itself.
			handler.sendEmptyMessage(110);
		} else {
			handler.obtainMessage(111, getString("msg", map)).sendToTarget();
		}
	}
}
