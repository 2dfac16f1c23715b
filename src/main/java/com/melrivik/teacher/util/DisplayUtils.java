/*
 * Size arithmetic: a proportional height and a dp-to-pixel conversion.
 */
package com.melrivik.teacher.util;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class DisplayUtils {

	/**
	 * The height that keeps the srcWidth:srcHeight ratio at targetWidth.
	 */
	public static float getScaledHeight(float srcWidth, float srcHeight, float targetWidth) {
		return targetWidth * srcHeight / srcWidth;
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before truncating rounds to nearest: 3dp at density 1.5 is 4.5, plus 0.5
		// gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
