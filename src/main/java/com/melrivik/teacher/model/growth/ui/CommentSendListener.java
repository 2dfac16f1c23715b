/*
 * Sends the text of the comment box as a new comment on the current growth record through
 * AddCommentCallback, whose result goes to the activity's handler. It shows the loading indicator
 * until that handler hides it again.
 */
package com.melrivik.teacher.model.growth.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.growth.api.AddCommentCallback;

class CommentSendListener implements View.OnClickListener {
    final GrowthCommentActivity activity;

    CommentSendListener(GrowthCommentActivity growthCommentActivity) {
        activity = growthCommentActivity;
    }

    @Override
    public void onClick(View view) {
        String content = ((EditText) activity.findViewById(R.id.growth_input)).getText().toString();
        // An empty box sends nothing and records no event.
        if (!TextUtils.isEmpty(content)) {
            activity.trackEvent("0006_sendcomment");
            final AddCommentCallback addComment = new AddCommentCallback(activity.handler);
            addComment.submit(activity.growthInfo.id, activity.getLoginUserId(), content);
            activity.showLoading();
        }
    }
}
