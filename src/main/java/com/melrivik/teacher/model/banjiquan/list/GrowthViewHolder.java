/*
 * Holds the views of one growth-record row, looked up once when the row is inflated and reused
 * while GrowthRecordAdapter rebinds it.
 */
package com.melrivik.teacher.model.banjiquan.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GrowthViewHolder {
    public TextView day;
    public TextView month;
    public TextView title;
    public TextView count;
    public TextView uploadText;
    public ImageView image;
    public LinearLayout divider;
    public View line;
}
