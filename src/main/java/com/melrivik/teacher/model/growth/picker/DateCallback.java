/*
 * Callback that receives the date string confirmed in a DatePopup.
 */
package com.melrivik.teacher.model.growth.picker;

public interface DateCallback {
	public void onDateSelected(String date);

}
