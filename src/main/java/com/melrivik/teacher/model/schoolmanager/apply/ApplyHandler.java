/*
 * Runs delete replies on the adapter's thread. It hides the loading indicator for every message,
 * whatever its code. Code 120 removes the returned items from the adapter's list by applyId and
 * refreshes the rows. Code 121 shows its string as a toast when one is attached.
 */
package com.melrivik.teacher.model.schoolmanager.apply;

import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.model.schoolmanager.entity.ApplyItem;

import java.util.ArrayList;

class ApplyHandler extends Handler {
	final ApplyAdapter owner;

	ApplyHandler(ApplyAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		owner.activity.hideLoading();
		switch (message.what) {
		case 120:
			if (message.obj != null) {
				ArrayList deleteList = (ArrayList)message.obj;
				for(ApplyItem deleteApply : (ArrayList<ApplyItem>)deleteList) {
					for (ApplyItem item : (ArrayList<ApplyItem>)owner.items) {
						if(deleteApply.applyId.equals(item.applyId)) {
							owner.items.remove(item);
							// Leaving the inner for-each right after the removal keeps it from
							// iterating further over the list it just changed.
							break;
						}
					}
				}
				owner.notifyDataSetChanged();
			}
			break;
		case 121:
			if (message.obj != null) {
				// An empty 121 from a transport failure has no text, so only the loading indicator
				// is hidden.
				owner.activity.showToast((String) message.obj);
			}
			break;
		}
		
	}
}
