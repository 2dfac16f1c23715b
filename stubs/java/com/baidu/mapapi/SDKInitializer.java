// Stand-in for the Baidu map SDK (com.baidu.mapapi), which cannot be had here. The map is a plain
// view that keeps its state (centre, zoom, my-location point) instead of drawing tiles.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/** Nothing to set up for the stand-in map. */
	public static void initialize(Context context) {
	}
}
