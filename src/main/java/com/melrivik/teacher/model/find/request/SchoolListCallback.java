/*
 * Loads schools and posts them to a Handler with a code that tells the three kinds of query apart.
 * loadSchoolList stores the filters that SchoolListRequest.getParams reads. A non-empty result
 * posts 114 for a region query and 115 for a keyword search. A non-empty hot flag posts 110. An
 * empty result posts 112, and a network failure posts 111.
 */
package com.melrivik.teacher.model.find.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.base.net.http.api.callback.BaseCallback;
import com.melrivik.teacher.model.find.bean.School;

import java.util.ArrayList;
import java.util.Map;

public class SchoolListCallback extends BaseCallback {
	String isHot;

	String provinceId;
	String cityId;
	String areaId;
	String keyword;

	private Handler handler;

	public SchoolListCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		handler.sendEmptyMessage(111);
	}

	@Override
	public void onSuccess(Map jsonData) {
		String status = getString("status", jsonData);
		if ("1".equals(status)) {
			ArrayList list = School.parseSchoolList("msg", jsonData);
			if (list != null && list.size() > 0) {
				Message message = handler.obtainMessage();
				message.obj = list;
				// hot list, region list or keyword search
				if (!TextUtils.isEmpty(isHot)) {
					// Example: loadSchoolList("1", "", "", "", "") gives 110. ("", "3", "", "",
					// "") gives 114. ("", "", "", "", "abc") gives 115. The hot flag wins even
					// when a keyword is set.
					message.what = 110;
				} else {
					if (TextUtils.isEmpty(keyword)) {
						message.what = 114;
					} else {
						message.what = 115;
					}
				}

				handler.sendMessage(message);
			} else {
				// Also reached when "msg" holds no list, because parseSchoolList returns null
				// then.
				handler.sendEmptyMessage(112);
			}

		} else {
			// server errors are only reported when no hot flag was given
			if (TextUtils.isEmpty(isHot)) {
				String msg = getString("msg", jsonData);
				Message message = handler.obtainMessage();
				message.what = 111;
				message.obj = msg;
				handler.sendMessage(message);
			}
		}
	}

	/**
	 * Needs at least five values, in order: hot flag, province id, city id, area id and keyword.
	 * Pass empty strings for unused filters.
	 */
	public void loadSchoolList(String... params) {
		int position = 0;
		isHot = params[position++];
		provinceId = params[position++];
		cityId = params[position++];
		areaId = params[position++];
		keyword = params[position++];

		new SchoolListRequest(this, httpClient).execute();
	}

}
