/*
 * Sends a request that binds the logged-in user's current child to the class in boundBean, with
 * the result delivered to the detail activity's handler, and shows loading until that handler
 * hides it.
 */
package com.melrivik.teacher.model.find.ui;

import android.view.View;

import com.melrivik.teacher.model.find.request.ClassBoundCallback;

class SchoolDetailSubmitListener implements View.OnClickListener {
    final SchoolDetailActivity activity;

    SchoolDetailSubmitListener(SchoolDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClassBoundCallback callback = new ClassBoundCallback(activity.handler);
        callback.bindClass(activity.getLoginUserId(), activity.getCurrentChildId(), activity.boundBean.classInfo.classId);
        activity.showLoading();
    }
}
