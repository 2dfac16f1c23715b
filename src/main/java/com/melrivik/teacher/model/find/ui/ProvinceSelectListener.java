/*
 * Reacts to a province being picked by storing its index and name, then resetting the city and
 * district choices and emptying their lists.
 */
package com.melrivik.teacher.model.find.ui;

import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;

class ProvinceSelectListener implements FilterSelectionListener {

    final SearchNearSchoolActivity activity;

    ProvinceSelectListener(SearchNearSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, MapBean map) {
        activity.provinceIndex = position;
        activity.provinceText.setText(activity.provinces.get(position).name);
        // Emptied lists make the next city and district taps reload them from the cache for the
        // new province.
        activity.cityIndex = -1;
        activity.cityText.setText("");
        activity.cities.clear();
        activity.districtIndex = -1;
        activity.districtText.setText("");
        activity.districts.clear();
    }
}
