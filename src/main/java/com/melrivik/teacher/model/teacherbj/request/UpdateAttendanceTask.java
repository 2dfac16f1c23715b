/*
 * Builds the updateattendance request from an UpdateAttendanceCallback, in the same form as the
 * add request: an optional id, a JSON array under data, and the date.
 */
package com.melrivik.teacher.model.teacherbj.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;
import com.melrivik.teacher.model.teacherbj.entity.AttendanceItem;

class UpdateAttendanceTask extends ApiRequest {

	final UpdateAttendanceCallback req;


	public UpdateAttendanceTask(UpdateAttendanceCallback req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "https://appapi.school.example/api/app/";
	}

	@Override
	public String getAction() {
		return "updateattendance";
	}

	@Override
	public List getParams() {
		ArrayList arraylist = new ArrayList();
		// id is left out when null or empty.
		if(!TextUtils.isEmpty(req.id)){
			arraylist.add(new BasicNameValuePair("id", req.id));
		}
		// Each AttendanceItem yields {"child_id":…,"is_arrive":…}, so two items give a two-element
		// array sent as one string.
		JSONArray jsonArray = new JSONArray();
		for (Iterator iterator = req.attendances.iterator(); iterator.hasNext();) {
			AttendanceItem item = (AttendanceItem) iterator.next();
			JSONObject jsonObject = new JSONObject();
			// On JSONException the stack trace is printed and the object is still appended.
			try {
				jsonObject.put("child_id", item.childId);
				jsonObject.put("is_arrive", item.isArrive);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(jsonObject);
		}
		arraylist.add(new BasicNameValuePair("data", jsonArray.toString()));
		// date is added even when empty, unlike id.
		arraylist.add(new BasicNameValuePair("date", req.date));
		return arraylist;
	}

}
