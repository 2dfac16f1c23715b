/*
 * Caches the cover, name and count views of one folder row so FolderAdapter can skip repeated
 * findViewById calls.
 */
package com.melrivik.teacher.model.multpic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
	ImageView thumbnail;
	TextView nameView;
	TextView countView;
}
