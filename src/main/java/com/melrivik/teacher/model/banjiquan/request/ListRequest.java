/*
 * Pages through articles. load records the filters, execute starts a ListTask that reads them
 * back, and onSuccess parses the "msg" array into NoticeInfo objects for the Handler.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Map;

import com.base.net.http.api.callback.BaseCallback;
import com.melrivik.teacher.model.banjiquan.entity.NoticeInfo;

/**
 * Loads one page of articles of one type (notices, homework, menus, timetables, news, events,
 * albums). Posts 110 with a non-empty list of NoticeInfo, 112 when the page is empty, or 111 with
 * the server message or the failure text.
 */
public class ListRequest extends BaseCallback {
	String schoolId;
	String classId;
	String type;
	String childId;
	String page;
	private Handler handler;

	public ListRequest(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int code, String message) {
		handler.obtainMessage(111, message).sendToTarget();
	}

	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			// A null result from parseList is what selects 112; any non-null list, whatever its
			// size, is sent as 110.
			ArrayList list = NoticeInfo.parseList("msg", map);
			if (list != null) {
				handler.obtainMessage(110, list).sendToTarget();
			} else {
				handler.sendEmptyMessage(112);
			}
		} else {
			handler.obtainMessage(111, getString("msg", map)).sendToTarget();
		}
	}

	/**
	 * Stores the values; execute() sends them. Any of them may be null, and is then left out.
	 */
	public void load(String schoolId, String classId, String type, String childId, String page) {
		this.schoolId = schoolId;
		this.classId = classId;
		this.type = type;
		this.childId = childId;
		this.page = page;
	}

	/**
	 * Call load before execute. Each call builds a fresh ListTask, so execute can be repeated
	 * after changing the page with load.
	 */
	public void execute() {
		new ListTask(this, httpClient).execute();
	}
}
