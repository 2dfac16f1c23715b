/*
 * Opens the picture viewer's delete confirmation when its action button is pressed; the deletion
 * itself happens only in DeleteConfirmListener.
 */
package com.melrivik.teacher.model.growth.ui;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ShowBigImgsActivity activity;

    DeleteClickListener(ShowBigImgsActivity showBigImgsActivity) {
        activity = showBigImgsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showDeleteDialog();
    }
}
