/*
 * Attendance screen for the current child. initListeners shows the child's name and avatar and
 * loads records through an AttendanceRequest built around handler. showRecords then maps each
 * record to a string key taken from its parsed time and hands the map to the calendar card.
 * records must be filled before showRecords runs, because the loop reads it directly.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.util.DateUtils;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.request.AttendanceRequest;
import com.melrivik.teacher.model.banjiquan.entity.AttendanceRecord;
import com.melrivik.teacher.view.calendar.CalendarCard;

import java.util.ArrayList;
import java.util.HashMap;

public class KaoqinActivity extends BaseFragmentActivity {

    TextView statusView;
    private Handler handler = new KaoqinHandler(this);
    private ImageView avatarView;
    private TextView titleView;
    private CalendarCard calendar;
    /**
     * Expected to hold AttendanceRecord objects. showRecords casts each element, so any other type
     * throws ClassCastException.
     */
    public ArrayList records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoqin);
    }

    final void showRecords() {
        // Maps a string key taken from each record's parsed time to the record itself.
        HashMap data = new HashMap();
        for (Object item : records) {
            AttendanceRecord record = (AttendanceRecord) item;
            // Records with an empty or null attendanceTime, or whose time parseDate rejects by
            // returning null, are left out of the map.
            if (!TextUtils.isEmpty(record.attendanceTime)) {
                int[] date = DateUtils.parseDate(record.attendanceTime);
                if (date != null) {
                    // Only the third parsed field becomes the key, so 7 becomes "7". A later
                    // record in the list with the same third field replaces an earlier one.
                    data.put("" + (date[2]), record);
                }
            }
        }
        calendar.setRecords(data);
    }

    @Override
    protected void initViews() {
        avatarView = (ImageView) findViewById(R.id.img_attendance_avatar);
        titleView = (TextView) findViewById(R.id.textview_common_title);
        statusView = (TextView) findViewById(R.id.textview_attendance_status);
        calendar = (CalendarCard) findViewById(R.id.calendar_card_attendance);
    }

    @Override
    protected void initListeners() {
        setActionBarTitle("考勤");
        titleView.setText(getCurrentChildName());
        // The value from getCurrentChildThumb is the image source. When it is empty, avatarView
        // keeps its layout default.
        String classAvatar = getCurrentChildThumb();
        // With an empty thumbnail no load is started. When a load is started, default_avatar_61 is
        // passed to the loader as well.
        if (!TextUtils.isEmpty(classAvatar)) {
            ImageLoader.display(classAvatar, avatarView, R.drawable.default_avatar_61);
        }
        // The request carries only the current child's id.
        AttendanceRequest request = new AttendanceRequest(handler);
        request.load(getCurrentChildId());
        showLoading();
        recordEvent("0003_leave");
    }

    @Override
    protected void initData() {

    }

}
