/*
 * Finishes the activity on any broadcast it receives, whatever the action or extras; which
 * broadcasts reach it depends on how the receiver is registered.
 */
package com.melrivik.teacher.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
	final BaseFragmentActivity activity;

	FinishReceiver(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		activity.finish();

	}

}
