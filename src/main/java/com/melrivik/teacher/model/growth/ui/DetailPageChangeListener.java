/*
 * Keeps the detail screen in step with its photo pager. Slide touch is enabled only while the
 * first page is shown. The page indicator reads the 1-based page over pageCount, for example 2/5
 * when index 1 of five pages is selected.
 */
package com.melrivik.teacher.model.growth.ui;

import android.support.v4.view.ViewPager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final GrowthDetailActivity activity;

    DetailPageChangeListener(GrowthDetailActivity growthDetailActivity) {
        activity = growthDetailActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        if (index <= 0) {
            activity.setSlideTouchEnabled(true);
        } else {
            activity.setSlideTouchEnabled(false);
        }
        activity.pageIndicator.setText(new StringBuilder(String.valueOf(index + 1)).append("/")
                .append(activity.pageCount).toString());
    }
}
