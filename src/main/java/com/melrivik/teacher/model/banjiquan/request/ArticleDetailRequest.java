/*
 * Loads one child's homework for an article and reports to a Handler. load stores the two ids
 * before starting ArticleDetailTask, which reads them back into the request parameters. The
 * outcome arrives in onSuccess or onFailure, which post 110 or 111.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;
import com.melrivik.teacher.model.banjiquan.entity.PhotoPost;

/**
 * The homework one child handed in for an article. Posts 110 with a non-empty list of PhotoPost,
 * or 111 with the server message or the failure text (no obj when the list is empty).
 */
public class ArticleDetailRequest extends BaseCallback {
	String articleId;
	String childId;
	private Handler handler;

	public ArticleDetailRequest(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int code, String message) {
		// Failures carry the message text as obj, which MemberDetailHandler-style handlers show
		// only when it is not null.
		handler.obtainMessage(111, message).sendToTarget();
	}

	@Override
	public void onSuccess(Map map) {
		// A status of "1" means success; any other value forwards the server's "msg" as the error.
		if ("1".equals(getString("status", map))) {
			ArrayList list = PhotoPost.parseList("msg", map);
			if (list != null) {
				handler.obtainMessage(110, list).sendToTarget();
			} else {
				// A null parse result posts 111 with no obj.
				handler.sendEmptyMessage(111);
			}
		} else {
			handler.obtainMessage(111, getString("msg", map)).sendToTarget();
		}
	}

	/**
	 * params: article id, child id.
	 */
	public void load(String... params) {
		// Needs at least two arguments, or an ArrayIndexOutOfBoundsException is thrown; the fields
		// must be set before the task starts, since getParams reads them.
		articleId = params[0];
		childId = params[1];
		new ArticleDetailTask(this, httpClient).execute();
	}
}
