/*
 * On a broadcast, hides the activity's loading indicator and removes the sticky broadcast so that
 * later registrations do not receive it again; it also empties the activity's items list when that
 * list exists.
 */
package com.melrivik.teacher.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
	final BaseFragmentActivity activity;

	ReloadReceiver(BaseFragmentActivity activity) {
		this.activity = activity;
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getAction();
		activity.hideLoading();
		activity.removeStickyBroadcast(intent);
		if (activity.items != null) {
			activity.items.clear();
		}
	}

}
