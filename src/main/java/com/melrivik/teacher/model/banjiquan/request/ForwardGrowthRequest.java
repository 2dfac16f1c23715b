/*
 * Forwards an album article into a child's growth record. submit stores the article, user and
 * child ids and at once starts a ForwardGrowthTask, and the callbacks post 114 or 115 to the
 * Handler.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;

import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;

/**
 * Forwards the photos of a class album article into a child's growth record (the server copies
 * them). Posts 114 on success, or 115 with the server message or the failure text.
 */
public class ForwardGrowthRequest extends BaseCallback {
	String articleId;
	String uid;
	String childId;
	private Handler handler;

	public ForwardGrowthRequest(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Storing and sending happen in one call here, so the fields are always set before the task is
	 * built.
	 */
	public void submit(String articleId, String uid, String childId) {
		this.articleId = articleId;
		this.uid = uid;
		this.childId = childId;
		new ForwardGrowthTask(this, httpClient).execute();
	}

	@Override
	public void onFailure(int code, String message) {
		handler.obtainMessage(115, message).sendToTarget();
	}

	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			handler.sendEmptyMessage(114);
		} else {
			handler.obtainMessage(115, getString("msg", map)).sendToTarget();
		}
	}
}
