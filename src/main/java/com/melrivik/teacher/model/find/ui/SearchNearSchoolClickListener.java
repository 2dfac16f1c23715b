/*
 * Handles taps on the nearby-school search screen. The province, city and district pickers form a
 * chain: each list is filled lazily from the location cache using its parent's selected id, and a
 * picker opens only once its parent is chosen. Keyword and area searches go through
 * SchoolListCallback, whose results reach the activity's handler while loading is shown.
 */
package com.melrivik.teacher.model.find.ui;

import android.text.TextUtils;
import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.find.request.SchoolListCallback;

class SearchNearSchoolClickListener implements View.OnClickListener {

    final SearchNearSchoolActivity activity;

    SearchNearSchoolClickListener(SearchNearSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.province:
                // Lists are fetched only while empty; the select listeners clear the city and
                // district lists when their parent changes, so a fresh fetch happens then.
                if (activity.provinces.size() == 0) {
                    activity.provinces.addAll(activity.locationCache.getProvinces());
                }
                activity.provinceSelector.show(activity.provinceText, activity.provinceIndex);
                break;
            case R.id.city:
                // -1 means nothing chosen yet, the same value the select listeners reset to.
                if (activity.provinceIndex != -1) {
                    if (activity.cities.size() == 0) {
                        activity.cities.addAll(activity.locationCache.getCities(activity.provinces.get(activity.provinceIndex).id));
                    }
                    activity.citySelector.show(activity.cityText, activity.cityIndex);
                } else {
                    activity.showToast("请先选择省份");
                }
                break;
            case R.id.district:
                if (activity.cityIndex != -1) {
                    if (activity.districts.size() == 0) {
                        activity.districts.addAll(activity.locationCache.getDistricts(activity.cities.get(activity.cityIndex).id));
                    }
                    activity.districtSelector.show(activity.districtText, activity.districtIndex);
                } else {
                    activity.showToast("请先选择城市");
                }
                break;
            // The cancelSearch view starts the keyword search; only the keyword argument is set
            // and the other four are null.
            case R.id.cancelSearch:
                activity.trackEvent("0007_searchschooldkeyword");
                String keyword = activity.searchInput.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    SchoolListCallback callback = new SchoolListCallback(activity.handler);
                    callback.loadSchoolList(null, null, null, null, keyword);
                    activity.showLoading();
                } else {
                    activity.showToast("请输入学校关键词");
                }
                break;
            case R.id.school:
                activity.trackEvent("0007_searchschoold");
                // The school picker reuses the last area results; areaResults stays null until the
                // handler receives message 114.
                if (activity.areaResults == null || activity.areaResults.size() == 0) {
                    activity.showToast("请先查询学校");
                } else {
                    activity.schools.clear();
                    activity.schools.addAll(activity.areaResults);
                    activity.schoolSelector.show(activity.schoolText, activity.schoolIndex);
                }
                break;
            case R.id.find_nearby:
                // All three indices must be set, and their ids fill the second to fourth arguments
                // with no keyword.
                if (activity.provinceIndex != -1 && activity.cityIndex != -1 && activity.districtIndex != -1) {
                    activity.trackEvent("searchschoold");
                    SchoolListCallback callback = new SchoolListCallback(activity.handler);
                    callback.loadSchoolList(null, activity.provinces.get(activity.provinceIndex).id, activity.cities.get(activity.cityIndex).id, activity.districts.get(activity.districtIndex).id, null);
                    activity.showLoading();
                } else {
                    activity.showToast("请先选择省市区");
                }
                break;
        }
    }

}
