/*
 * Keeps the image indicator and the gallery position in step whenever the gallery selection
 * changes.
 */
package com.melrivik.teacher.model.find.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melrivik.teacher.util.Logger;

class SchoolDetailSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SchoolDetailActivity activity;

    SchoolDetailSpinnerListener(SchoolDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is replaced by imageCount so the gallery leaves its first slot while the
        // modulo still maps it to image 0: with imageCount 5, position 0 becomes 5 and selects
        // image 0, while position 7 selects image 2.
        if (position == 0) {
            position = activity.imageCount;
        }
        activity.selectImage(position % activity.imageCount);
        activity.galleryFlow.setSelection(position);
        Logger.debug(activity.galleryFlow, "position=" + position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
