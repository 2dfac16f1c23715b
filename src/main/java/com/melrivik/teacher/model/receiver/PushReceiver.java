/*
 * Receives JPush broadcasts and dispatches on the intent action, first logging every action with
 * all its extras. For a received notification it parses the JSON extra. When that JSON carries a
 * class_id or school_id, it stores a true boolean preference under a key built by IdUtils.joinIds.
 * Opening a notification starts MainActivity with the push extras; the other handled actions are
 * only logged.
 */
package com.melrivik.teacher.model.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.melrivik.teacher.util.Logger;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.model.home.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {

	/**
	 * Reads each extra with the getter matching its type: an int for the notification id, a
	 * boolean for the connection flag, and a string for everything else.
	 */
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Logger.info("JPush", "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Logger.info("JPush", "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Logger.info("JPush",
					"[MyReceiver] 接收到推送下来的自定义消息: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Logger.info("JPush",
					"[MyReceiver] 接收到推送下来的通知的ID: "
							+ bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
			// 获取通知内容
			final String payload = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// Only a non-empty payload is parsed. If "type" is missing or the text is not JSON,
			// the JSONException is swallowed and nothing is stored.
			if (TextUtils.isEmpty(payload) == false) {
				try {
					JSONObject payloadJsonObj = new JSONObject(payload);
					final String typeS = payloadJsonObj.getString("type");
					String typeIdS = null;
					// class_id wins over school_id. For example, {"type":"notice","class_id":"12"}
					// stores the key "notice_12" as true, and a payload with neither id stores
					// nothing.
					if (payloadJsonObj.has("class_id")) {
						typeIdS = payloadJsonObj.getString("class_id");
						MelrivikApplication.getInstance().putBooleanPref(
								IdUtils.joinIds(typeS.trim(),
										typeIdS.trim()), true);
					} else if (payloadJsonObj.has("school_id")) {
						typeIdS = payloadJsonObj.getString("school_id");
						MelrivikApplication.getInstance().putBooleanPref(
								IdUtils.joinIds(typeS.trim(),
										typeIdS.trim()), true);
					}
				} catch (JSONException e) {
				}
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Logger.info("JPush", "[MyReceiver] 用户点击打开了通知");

			// 打开自定义的Activity
			Intent i = new Intent(context, MainActivity.class);
			// Forwards every push extra so MainActivity can read the notification data.
			i.putExtras(bundle);
			// NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP reuses
			// a running MainActivity and closes the activities above it.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK
				.equals(intent.getAction())) {
			Logger.info("JPush",
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// The flag is read from the intent with false as the default when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE,
					false);
			Logger.debug("JPush", "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Logger.info("JPush", "[MyReceiver] Unhandled intent - "
					+ intent.getAction());
		}
	}
}
