/*
 * Caches the single ImageView of one PictureAdapter grid cell.
 */
package com.melrivik.teacher.model.growth.picker;

import android.widget.ImageView;

class PictureHolder {
	
	ImageView image;
}
