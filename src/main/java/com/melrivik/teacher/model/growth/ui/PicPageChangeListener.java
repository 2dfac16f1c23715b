/*
 * Keeps the picture viewer in step with its pager. Slide touch is enabled only on the first page.
 * currentIndex follows the selected page so that a deletion removes the picture on screen. The
 * title shows the 1-based position, such as 3/4.
 */
package com.melrivik.teacher.model.growth.ui;

import android.support.v4.view.ViewPager;

class PicPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowBigImgsActivity activity;

    PicPageChangeListener(ShowBigImgsActivity showBigImgsActivity) {
        activity = showBigImgsActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position <= 0) {
            activity.setSlideTouchEnabled(true);
        } else {
            activity.setSlideTouchEnabled(false);
        }
        activity.currentIndex = position;
        activity.setActionBarTitle(position + 1 + "/" + activity.picList.size());
    }
}
