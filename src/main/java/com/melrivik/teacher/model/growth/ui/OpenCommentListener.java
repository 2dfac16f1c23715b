/*
 * Opens the comment screen for the record shown in the detail activity, passing the record as
 * GrowupInfoBean. The child data is passed as ChildDataBean only when it is set, so otherwise that
 * extra is absent rather than null.
 */
package com.melrivik.teacher.model.growth.ui;

import android.content.Intent;
import android.view.View;

class OpenCommentListener implements View.OnClickListener {
    final GrowthDetailActivity activity;

    OpenCommentListener(GrowthDetailActivity growthDetailActivity) {
        activity = growthDetailActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GrowthCommentActivity.class);
        intent.putExtra("GrowupInfoBean", activity.growthInfo);
        if (activity.childData != null) {
            intent.putExtra("ChildDataBean", activity.childData);
        }
        activity.startActivity(intent);
    }
}
