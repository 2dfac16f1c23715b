/*
 * Runs after the user confirms and removes the picture the viewer is currently showing. It then
 * rebuilds the pager over the shorter list, or closes the viewer when no picture is left, which
 * hands the list back through finish().
 */
package com.melrivik.teacher.model.growth.ui;

import android.view.View;

import com.melrivik.teacher.model.growth.picker.PhotoPagerAdapter;

class DeleteConfirmListener implements View.OnClickListener {
    final ShowBigImgsActivity activity;

    DeleteConfirmListener(ShowBigImgsActivity showBigImgsActivity) {
        activity = showBigImgsActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.picList != null && activity.picList.size() > activity.currentIndex
                && activity.currentIndex >= 0) {
            activity.picList.remove(activity.currentIndex);
        }
        if (activity.picList != null && activity.picList.size() != 0) {
            activity.viewPager.removeAllViewsInLayout();
            activity.adapter = new PhotoPagerAdapter(
                    activity, activity.picList);
            activity.viewPager.setAdapter(activity.adapter);
            // The pager steps back one picture. Deleting index 2 of 3 leaves 2 pictures and shows
            // index 1 with the title 2/2. Deleting index 0 gives -1, which is clamped to 0, with
            // the title 1/2.
            activity.currentIndex--;
            if (activity.currentIndex < 0) {
                activity.currentIndex = 0;
            }
            activity.setActionBarTitle(activity.currentIndex + 1 + "/" + activity.picList.size());
            activity.viewPager.setCurrentItem(activity.currentIndex);
            return;
        }
        activity.finish();
    }
}
