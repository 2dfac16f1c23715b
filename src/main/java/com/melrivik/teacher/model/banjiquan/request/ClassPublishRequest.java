/*
 * Publishes a teacher's article. setParams stores every field, execute builds a ClassPublishTask
 * that turns them into sendarticle parameters, and the response callbacks post 114 or 115 to the
 * Handler.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;

import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;

/**
 * Publishes an article of one type for a school or a class. Posts 114 on success, or 115 with the
 * server message or the failure text.
 */
public class ClassPublishRequest extends BaseCallback {
	String uid;
	String type;
	String schoolId;
	String classId;
	String title;
	String content;
	String photos;
	private Handler handler;

	public ClassPublishRequest(Handler handler) {
		this.handler = handler;
	}

	/**
	 * schoolId and classId may be null and are then left out. photos is the JSON text the photo
	 * upload returned, or "" for text only.
	 */
	public void setParams(String uid, String type, String schoolId, String classId, String title, String content, String photos) {
		this.uid = uid;
		this.type = type;
		this.schoolId = schoolId;
		this.classId = classId;
		this.title = title;
		this.content = content;
		this.photos = photos;
	}

	/**
	 * setParams must run first. Otherwise the task reads null fields, so uid, type and photosinfo
	 * go out null and the optional keys are dropped.
	 */
	public void execute() {
		new ClassPublishTask(this, httpClient).execute();
	}

	@Override
	public void onFailure(int code, String message) {
		handler.obtainMessage(115, message).sendToTarget();
	}

	@Override
	public void onSuccess(Map map) {
		// Any status other than "1", null included, is treated as a rejection and forwards the
		// server's msg text.
		if ("1".equals(getString("status", map))) {
			handler.sendEmptyMessage(114);
		} else {
			handler.obtainMessage(115, getString("msg", map)).sendToTarget();
		}
	}
}
