package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;
import android.os.Message;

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
		Message m = handler.obtainMessage();
		m.what = 111;
		m.obj = message;
		handler.sendMessage(m);
	}

	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			ArrayList list = NoticeInfo.parseList("msg", map);
			if (list != null) {
				Message m = handler.obtainMessage();
				m.what = 110;
				m.obj = list;
				handler.sendMessage(m);
			} else {
				handler.sendEmptyMessage(112);
			}
		} else {
			Message m = handler.obtainMessage();
			m.what = 111;
			m.obj = getString("msg", map);
			handler.sendMessage(m);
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

	public void execute() {
		new ListTask(this, httpClient).execute();
	}
}
