// Stand-in for an unknown library initialiser known here only by its obfuscated name
// (com.b.a.a.a_2), created once by the application with itself. It keeps the application context.
package com.b.a.a;

import android.content.Context;

public class a_2 {

	private final Context context;

	public a_2(Context context) {
		this.context = context.getApplicationContext();
	}
}
