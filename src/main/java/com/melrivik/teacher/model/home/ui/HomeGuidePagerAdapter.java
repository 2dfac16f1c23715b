package com.melrivik.teacher.model.home.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages are the prebuilt views in activity.pageViews. The count comes from imageIds, so both must
 * stay the same length.
 */
class HomeGuidePagerAdapter extends PagerAdapter {
    final HomeGuideActivity activity;

    HomeGuidePagerAdapter(HomeGuideActivity activity) {
        this.activity = activity;
    }

    // 显示的个数
    @Override
    public int getCount() {
        return activity.imageIds.length;
    }

    @Override
    public void startUpdate(View arg0) {

    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView((View) activity.pageViews.get(arg1), 0);
        return activity.pageViews.get(arg1);
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) activity.pageViews.get(arg1));
    }

    // 标识view与image是否来自于同一个对象,一般写法为这个
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    // 数据恢复, 数据保存
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so the pager position is not restored.
        return null;
    }

    @Override
    public void finishUpdate(View arg0) {

    }
}
