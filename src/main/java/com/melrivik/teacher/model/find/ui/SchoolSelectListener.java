/*
 * Reacts to a school being picked from the search results by recording it, showing its name, and
 * opening the detail screen with the chosen School under "SchoolDetailBean".
 */
package com.melrivik.teacher.model.find.ui;

import android.content.Intent;

import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;

class SchoolSelectListener implements FilterSelectionListener {

    final SearchNearSchoolActivity activity;

    SchoolSelectListener(SearchNearSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, MapBean map) {
        activity.schoolIndex = position;
        // The position indexes activity.schools, which is refilled just before this selector is
        // shown.
        activity.schoolText.setText(activity.schools.get(position).schoolName);

        Intent intent = new Intent(activity, SchoolDetailActivity.class);
        intent.putExtra("SchoolDetailBean", activity.schools.get(position));
        activity.startActivity(intent);
    }
}
