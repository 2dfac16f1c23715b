// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which cannot be had
// here. Nothing is sent anywhere; events are written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	/**
	 * Empty, as is onPause; Umeng's agent times sessions between the two.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
		Log.d(TAG, eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.d(TAG, eventId + " " + label);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		Log.d(TAG, eventId + " " + attributes);
	}
}
