package com.melrivik.teacher.model.growth.ui;

import android.view.View;

class DetailRefreshListener implements View.OnClickListener {
    final GrowthDetailActivity activity;

    DetailRefreshListener(GrowthDetailActivity growthDetailActivity) {
        activity = growthDetailActivity;
    }

    /**
     * Despite the class name, this opens the save dialog.
     */
    @Override
    public void onClick(View view) {
        activity.showSaveDialog();
    }
}
