/*
 * Submits a like for the growth record on the comment screen as the session's user through
 * AddLikeCallback and shows the loading indicator. The result goes to the activity's handler.
 */
package com.melrivik.teacher.model.growth.ui;

import android.view.View;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.model.growth.api.AddLikeCallback;

class LikeClickListener implements View.OnClickListener {
    final GrowthCommentActivity activity;

    LikeClickListener(GrowthCommentActivity growthCommentActivity) {
        activity = growthCommentActivity;
    }

    @Override
    public void onClick(View v) {
        AddLikeCallback addLikeCallback = new AddLikeCallback(activity.handler);
        addLikeCallback.submit(activity.growthInfo.id, MelrivikApplication.getInstance().session.userId, "0");
        activity.showLoading();
    }
}
