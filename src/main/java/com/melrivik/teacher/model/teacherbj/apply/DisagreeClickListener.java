/*
 * Refuses one join application: it marks the item, sends it through ChildBindCallback with the
 * adapter's handler, shows loading and logs the event, and ApplyHandler handles the answer.
 */
package com.melrivik.teacher.model.teacherbj.apply;

import android.view.View;

import com.melrivik.teacher.model.teacherbj.entity.ChildInfo;
import com.melrivik.teacher.model.teacherbj.request.ChildBindCallback;

class DisagreeClickListener implements View.OnClickListener {

	final ApplyAdapter adapter;
	private final ChildInfo item;
	
	DisagreeClickListener(ApplyAdapter adapter, ChildInfo item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		ChildBindCallback callback = new ChildBindCallback(adapter.handler);
		// "2" marks the application as refused; the classId is adapter.classId as it stands at click
		// time.
		item.status = "2";
		item.classId = adapter.classId;
		callback.setChildInfo(item);
		callback.execute();
		
		// Loading is shown after the request starts; ApplyHandler hides it on any reply, success
		// or failure.
		adapter.activity.showLoading();
		adapter.activity.recordEvent("0003_disagreeapply");
	}
}
