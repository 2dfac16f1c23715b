/*
 * Builds the addattendance request from the fields of an AddAttendanceCallback and encodes the
 * attendance list as a JSON array string.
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

class AddAttendanceTask extends ApiRequest {

	final AddAttendanceCallback req;


	public AddAttendanceTask(AddAttendanceCallback req, HttpClient2 httpclient) {
		super(httpclient);
		this.req = req;
	}

	@Override
	public String getBaseUrl() {
		return "https://appapi.school.example/api/app/";
	}

	@Override
	public String getAction() {
		return "addattendance";
	}

	@Override
	public List getParams() {
		ArrayList arraylist = new ArrayList();
		// id is sent only when non-empty; a null or empty id leaves it out of the form.
		if(!TextUtils.isEmpty(req.id)){
			arraylist.add(new BasicNameValuePair("id", req.id));
		}
		// Each item becomes one object, such as {"child_id":"7","is_arrive":"1"} for each child;
		// the other AttendanceItem fields are not sent.
		JSONArray jsonArray = new JSONArray();
		for (Iterator iterator = req.attendances.iterator(); iterator.hasNext();) {
			AttendanceItem item = (AttendanceItem) iterator.next();
			JSONObject jsonObject = new JSONObject();
			// A JSONException here only prints a stack trace, and the object, possibly partial, is
			// still added to the array.
			try {
				jsonObject.put("child_id", item.childId);
				jsonObject.put("is_arrive", item.isArrive);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(jsonObject);
		}
		arraylist.add(new BasicNameValuePair("data", jsonArray.toString()));
		arraylist.add(new BasicNameValuePair("date", req.date));
		return arraylist;
	}

}
