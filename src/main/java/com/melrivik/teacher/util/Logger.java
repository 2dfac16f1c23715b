/*
 * Thin wrappers over Log.v, Log.d and Log.i; String.valueOf turns a null tag or message into
 * "null", so the log call never gets null.
 */
package com.melrivik.teacher.util;

import android.util.Log;

/**
 * Writes to the Android log. The tag may be any object; its text form is used.
 */
public class Logger {

	public static void log(Object tag, String msg) {
		Log.v(String.valueOf(tag), String.valueOf(msg));
	}

	public static void debug(Object tag, String msg) {
		Log.d(String.valueOf(tag), String.valueOf(msg));
	}

	public static void info(Object tag, String msg) {
		Log.i(String.valueOf(tag), String.valueOf(msg));
	}
}
