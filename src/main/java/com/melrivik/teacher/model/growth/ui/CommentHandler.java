/*
 * Turns the messages posted to the comment screen's handler into UI updates. Code 135 adds the
 * typed comment to the growth record and to its list. Codes 136 and 126 show the message text,
 * when there is one, as a toast. Code 125 marks the record liked and refreshes the praise and
 * photo views. Every message first hides the loading indicator that the send and like listeners
 * show before they submit.
 */
package com.melrivik.teacher.model.growth.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.growth.bean.CommentInfo;

class CommentHandler extends Handler {
    final GrowthCommentActivity activity;

    CommentHandler(GrowthCommentActivity growthCommentActivity) {
        activity = growthCommentActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.hideLoading();
        switch (msg.what) {
            case 135:
                CommentInfo comment = new CommentInfo();
                comment.uid = activity.getLoginUserId();
                comment.relation = activity.getUserName();
                // The comment text is read from the input box when the message arrives, not taken
                // from what was submitted. That is why the box is cleared only afterwards, as the
                // last step of this case.
                comment.content = ((EditText) activity.findViewById(R.id.growth_input)).getText().toString();
                activity.growthInfo.addComment(comment);
                activity.addCommentRow(comment);
                activity.viewHolder.commentText.setText(activity.growthInfo.commentInfo.total);
                ((EditText) activity.findViewById(R.id.growth_input)).setText("");
                break;
            case 136:
                if (msg.obj != null) {
                    activity.showToast((String) msg.obj);
                }
                break;
            case 125:
                if (msg.obj != null) {
                    activity.growthInfo.setLiked(true);
                    activity.bindPraise();
                    if (activity.gridAdapter != null) {
                        activity.gridAdapter.notifyDataSetChanged();
                    } else {
                        activity.bindPhotoGrid();
                    }
                }
                break;
            case 126:
                if (msg.obj != null) {
                    activity.showToast((String) msg.obj);
                }
                break;
        }
    }
}
