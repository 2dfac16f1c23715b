/*
 * Loads a page of leave applications. load stores the filters and runs a LeaveListTask, and
 * onSuccess converts the server's rows into org.json form so that LeaveInfo.parseList can build
 * the objects posted to the Handler.
 */
package com.melrivik.teacher.model.banjiquan.request;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.base.net.http.api.callback.BaseCallback;
import com.base.net.http.api.data.ResponseData;
import com.melrivik.teacher.adapter.LeaveInfo;

/**
 * One page of leave applications, for a class or for one child. Posts 110 with a list of
 * LeaveInfo, 111 with "暂无数据" when the page has none (the list ends there), or 111 with the
 * server message or the failure text.
 */
public class LeaveListRequest extends BaseCallback {
	String classId;
	String childId;
	String page;
	private Handler handler;

	public LeaveListRequest(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int code, String message) {
		handler.obtainMessage(111, message).sendToTarget();
	}

	@Override
	public void onSuccess(Map map) {
		if ("1".equals(getString("status", map))) {
			// LeaveInfo reads org.json objects: each row of "msg" is copied over as text.
			ArrayList rows = new ArrayList();
			// getValue yields the raw "msg" list, each entry a Map of ResponseData values. A null
			// list leaves rows empty, which ends in the no-data 111.
			List items = getValue("msg", map);
			if (items != null) {
				for (Map item : (List<Map>) items) {
					HashMap row = new HashMap();
					for (Object key : item.keySet()) {
						// Every value is flattened to its text; a value that is not a ResponseData
						// throws ClassCastException.
						row.put(key, ((ResponseData) item.get(key)).asText());
					}
					rows.add(new JSONObject(row));
				}
			}
			HashMap body = new HashMap();
			// The rows are wrapped under the same "msg" key that parseList looks up, so two rows
			// become a two-element JSONArray.
			body.put("msg", new JSONArray(rows));
			ArrayList list = LeaveInfo.parseList("msg", new JSONObject(body));
			if (list == null || list.isEmpty()) {
				handler.obtainMessage(111, "暂无数据").sendToTarget();
			} else {
				handler.obtainMessage(110, list).sendToTarget();
			}
		} else {
			handler.obtainMessage(111, getString("msg", map)).sendToTarget();
		}
	}

	/**
	 * params: class id, child id, page. Each may be null and is then left out.
	 */
	public void load(String... params) {
		// params must hold at least three entries, or an ArrayIndexOutOfBoundsException is thrown;
		// pass null to omit a filter.
		classId = params[0];
		childId = params[1];
		page = params[2];
		new LeaveListTask(this, httpClient).execute();
	}
}
