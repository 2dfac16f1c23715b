/*
 * Sends a parent's homework submission and reports the result to a Handler. setParams stores the
 * fields, and execute hands this object to an ArticleSubmitTask, which reads them as form
 * parameters. The HTTP layer then calls onSuccess or onFailure, which post message 137 or 138.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;

import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;

/**
 * A parent hands in homework for a child. Posts 137 on success, or 138 with the server message or
 * the failure text.
 */
public class ArticleSubmitRequest extends BaseCallback {
	String uid;
	String childId;
	String articleId;
	String content;
	String photos;
	private Handler handler;

	public ArticleSubmitRequest(Handler handler) {
		this.handler = handler;
	}

	/**
	 * photos is the JSON text the photo upload returned, or "" for text only.
	 */
	public void setParams(String uid, String childId, String articleId, String content, String photos) {
		this.uid = uid;
		this.childId = childId;
		this.articleId = articleId;
		this.content = content;
		this.photos = photos;
	}

	/**
	 * Call only after setParams. The task keeps a reference to this object rather than copies, and
	 * reads the package-private fields when it builds its parameters.
	 */
	public void execute() {
		new ArticleSubmitTask(this, httpClient).execute();
	}

	@Override
	public void onFailure(int code, String message) {
		handler.obtainMessage(138, message).sendToTarget();
	}

	@Override
	public void onSuccess(Map map) {
		// A status other than "1", including a missing (null) one, takes the 138 branch, because
		// "1".equals(null) is false.
		if ("1".equals(getString("status", map))) {
			handler.sendEmptyMessage(137);
		} else {
			handler.obtainMessage(138, getString("msg", map)).sendToTarget();
		}
	}
}
