/*
 * Builds an explicit intent from the context and class, with no extras or flags, and starts it.
 */
package com.melrivik.teacher.util;

import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity of the app by its class.
 */
public class ActivityLauncher {

	public static void launch(Context context, Class cls) {
		context.startActivity(new Intent(context, cls));
	}
}
