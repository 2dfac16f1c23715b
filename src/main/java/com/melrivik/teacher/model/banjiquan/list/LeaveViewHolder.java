/*
 * Holds the text views of one leave request row so a recycled row needs no new lookups.
 */
package com.melrivik.teacher.model.banjiquan.list;

import android.widget.TextView;

/**
 * Caches the text views of one leave request row.
 */
public class LeaveViewHolder {
    public TextView nameText;
    public TextView applyTimeText;
    public TextView reasonText;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView parentText;
    public TextView noteText;
}
