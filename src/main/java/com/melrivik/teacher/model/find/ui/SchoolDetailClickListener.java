/*
 * Dispatches taps on the school detail screen. The four info tiles open the introduction view with
 * a section code from "1" to "4" and the matching text of schoolBean; the visitor button opens the
 * visitor form with the school id, the address opens the map with the whole bean, and the join
 * button asks for confirmation.
 */
package com.melrivik.teacher.model.find.ui;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.R;

class SchoolDetailClickListener implements View.OnClickListener {
    final SchoolDetailActivity activity;

    SchoolDetailClickListener(SchoolDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // schoolBean stays null until the detail handler stores the loaded School, so until then
        // every tap except the join button does nothing.
        switch (v.getId()) {
            case R.id.find_school_info_left:
                // A section whose text is null is skipped instead of opening an empty
                // introduction.
                if (activity.schoolBean != null && activity.schoolBean.introduce != null) {
                    activity.openIntroduce("1", activity.schoolBean.introduce);
                }
                break;

            case R.id.find_school_info_left_lower:
                if (activity.schoolBean != null && activity.schoolBean.lesson != null) {
                    activity.openIntroduce("2", activity.schoolBean.lesson);
                }
                break;
            case R.id.find_school_info_center:
                if (activity.schoolBean != null && activity.schoolBean.team != null) {
                    activity.openIntroduce("3", activity.schoolBean.team);
                }
                break;
            case R.id.find_school_info_right:
                if (activity.schoolBean != null && activity.schoolBean.food != null) {
                    activity.openIntroduce("4", activity.schoolBean.food);
                }
                break;
            case R.id.add_visitor_btn:
                // Only the school id is passed here, not the whole bean.
                if (activity.schoolBean != null) {
                    Intent intent = new Intent(activity, ApplyVisitorActivity.class);
                    intent.putExtra("schoolId", activity.schoolBean.schoolId);
                    activity.startActivity(intent);
                }
                break;
            case R.id.quitButton:
                activity.confirmJoin();
                break;
            case R.id.address:
                if (activity.schoolBean != null) {
                    Intent intent = new Intent(activity, MapActivity.class);
                    // The bean goes under the same key SchoolSelectListener uses when opening this
                    // detail screen, so both receivers read one key.
                    intent.putExtra("SchoolDetailBean", activity.schoolBean);
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
