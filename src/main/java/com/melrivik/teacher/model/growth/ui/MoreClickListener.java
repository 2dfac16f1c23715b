/*
 * Forwards every click on its view to the detail activity's showSaveDialog, whichever view was
 * clicked.
 */
package com.melrivik.teacher.model.growth.ui;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final GrowthDetailActivity activity;

    MoreClickListener(GrowthDetailActivity growthDetailActivity) {
        activity = growthDetailActivity;
    }

    /**
     * Opens the save dialog.
     */
    @Override
    public void onClick(View view) {
        activity.showSaveDialog();
    }
}
