/*
 * Reacts to a district being picked by storing its position and name on the search activity; the
 * find_nearby tap later reads districtIndex to build the area query.
 */
package com.melrivik.teacher.model.find.ui;

import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;

class DistrictSelectListener implements FilterSelectionListener {

    final SearchNearSchoolActivity activity;


    DistrictSelectListener(SearchNearSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, MapBean map) {
        activity.districtIndex = position;
        activity.districtText.setText(activity.districts.get(position).name);
    }
}
