/*
 * Submits a like for the open growth record as the session's user through AddLikeCallback and
 * shows the loading indicator. The result is delivered to the activity's handler.
 */
package com.melrivik.teacher.model.growth.ui;

import android.view.View;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.model.growth.api.AddLikeCallback;

class DetailLikeListener implements View.OnClickListener {
    final GrowthDetailActivity activity;

    DetailLikeListener(GrowthDetailActivity growthDetailActivity) {
        activity = growthDetailActivity;
    }

    @Override
    public void onClick(View view) {
        AddLikeCallback addLike = new AddLikeCallback(activity.handler);
        addLike.submit(activity.growthInfo.id, MelrivikApplication.getInstance().session.userId, "0");
        activity.showLoading();
    }
}
