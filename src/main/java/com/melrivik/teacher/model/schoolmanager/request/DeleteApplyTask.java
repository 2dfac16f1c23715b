/*
 * Describes the delapply request, whose single parameter lists the applyIds of the owning
 * callback's items.
 */
package com.melrivik.teacher.model.schoolmanager.request;

import java.util.ArrayList;
import java.util.List;

import com.base.net.http.api.client.HttpClient2;
import com.melrivik.teacher.net.ApiRequest;
import com.melrivik.teacher.model.schoolmanager.entity.ApplyItem;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

class DeleteApplyTask extends ApiRequest {
	final DeleteApplyCallback owner;
	public DeleteApplyTask(DeleteApplyCallback owner, HttpClient2 httpClient) {
		super(httpClient);
		this.owner = owner;
	}

	@Override
	public String getBaseUrl() {
		return "https://appapi.example/api/app/";
	}

	@Override
	public String getAction() {
		return "delapply";
	}

	@Override
	public List getParams() {
		ArrayList params = new ArrayList();
		// Each applyId goes in as a string, so items with ids "12" and "15" give
		// apply_ids=["12","15"]. DeleteClickListener always passes one item, which gives an array
		// of one.
		JSONArray array = new JSONArray();
		for(ApplyItem item : (ArrayList<ApplyItem>)owner.items) {
			array.put(item.applyId);
		}
		params.add(new BasicNameValuePair("apply_ids", array.toString()));
		return params;
	}

}
