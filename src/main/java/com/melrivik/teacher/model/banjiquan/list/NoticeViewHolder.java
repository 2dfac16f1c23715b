/*
 * Holds the views of one notice row: compact rows fill only time and label, while the first, full
 * row also uses title, attachRow, imageRow and thumbnail.
 */
package com.melrivik.teacher.model.banjiquan.list;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoticeViewHolder {

    public TextView time;
    public TextView label;
    public TextView title;
    public LinearLayout attachRow;
    public LinearLayout imageRow;
    public ImageView thumbnail;
}
