/*
 * Caches the thumbnail and overlay views of one MediaAdapter row.
 */
package com.melrivik.teacher.model.growth.picker;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class MediaHolder {
	
	ImageView thumbnail;
	RelativeLayout overlay;
}
