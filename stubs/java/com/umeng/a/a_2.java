// Stand-in for a Umeng analytics SDK class known here only by its obfuscated name
// (com.umeng.a.a_2): c(Context) when the app starts, d(Context) when it exits. Nothing to do
// without the SDK.
package com.umeng.a;

import android.content.Context;

public class a_2 {

	public static void c(Context context) {
	}

	public static void d(Context context) {
	}
}
