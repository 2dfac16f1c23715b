/*
 * Turns a tap on a row's delete button into a delete request for that row's single item, with
 * replies going to the adapter's handler.
 */
package com.melrivik.teacher.model.schoolmanager.apply;

import android.view.View;

import com.melrivik.teacher.model.schoolmanager.entity.ApplyItem;
import com.melrivik.teacher.model.schoolmanager.request.DeleteApplyCallback;

import java.util.ArrayList;

class DeleteClickListener implements View.OnClickListener {
	
	final ApplyAdapter owner;
	private final ApplyItem item;
	
	DeleteClickListener(ApplyAdapter owner, ApplyItem item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		// A new callback per tap keeps each request's item list separate. setItems must run before
		// deleteApplies because DeleteApplyTask reads the items to build its parameters.
		// ApplyHandler hides the loading indicator shown here on either reply code.
		DeleteApplyCallback deleteApplyCallback = new DeleteApplyCallback(owner.handler);
		ArrayList items = new ArrayList();
		items.add(item);
		deleteApplyCallback.setItems(items);
		deleteApplyCallback.deleteApplies();
		owner.activity.showLoading();
	}

}
