package com.melrivik.teacher.model.teacherbj.apply;

import android.view.View;

import com.melrivik.teacher.model.teacherbj.entity.ChildInfo;
import com.melrivik.teacher.model.teacherbj.request.ChildBindCallback;

class AgreeClickListener implements View.OnClickListener {

	final ApplyAdapter adapter;
	private final ChildInfo item;
	
	AgreeClickListener(ApplyAdapter adapter, ChildInfo item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		ChildBindCallback callback = new ChildBindCallback(this.adapter.handler);
		// Status and classId are set on the shared list item before sending, so a redraw shows it as
		// agreed while the reply is pending.
		item.status = "1";
		item.classId = adapter.classId;
		callback.setChildInfo(item);
		callback.execute();
		
		adapter.activity.showLoading();
		adapter.activity.recordEvent("0003_agreeapply");
	}
}
