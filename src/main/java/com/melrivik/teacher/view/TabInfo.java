/*
 * Holds one tab's tag, fragment class and arguments. The constructor leaves fragment null, and it
 * is the only field that can change afterwards.
 */
package com.melrivik.teacher.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo
{
	final String tag;
	final Class fragmentClass;
	final Bundle args;
	Fragment fragment;

	TabInfo(String tag, Class fragmentClass, Bundle args)
	{
		this.tag = tag;
		this.fragmentClass = fragmentClass;
		this.args = args;
	}
}
