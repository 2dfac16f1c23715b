/*
 * Holds the views of one growth record row. They are looked up once when GrowthRecordAdapter
 * inflates the row and reused through the view's tag on every later bind.
 */
package com.melrivik.teacher.model.growth.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecordViewHolder {
	
	public TextView dateTitle;
	public TextView dateSubtitle;
	public TextView ageText;
	public TextView descriptionText;
	public TextView countText;
	public TextView uploadText;
	public ImageView thumbnail;
	public View divider;
	public LinearLayout dateLayout;
	public LinearLayout dateMarkLayout;
	public LinearLayout bodyStatsLayout;
	public TextView heightText;
	public TextView weightText;
	public TextView likeText;
	public TextView commentText;

}
