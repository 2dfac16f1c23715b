/*
 * Reacts to a city being picked on the nearby-school search screen by storing its index and name
 * on the activity, then resetting the district choice that depended on the old city.
 */
package com.melrivik.teacher.model.find.ui;

import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;

class CitySelectListener implements FilterSelectionListener {

    final SearchNearSchoolActivity activity;

    CitySelectListener(SearchNearSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, MapBean map) {
        activity.cityIndex = position;
        activity.cityText.setText(activity.cities.get(position).name);
        // Clearing districts makes the next district tap reload them from the cache for the new
        // city.
        activity.districtIndex = -1;
        activity.districtText.setText("");
        activity.districts.clear();
    }
}
