/*
 * Hands HomeGuideActivity's prebuilt page views to the ViewPager. The count comes from imageIds,
 * and each position maps to the view at the same index in pageViews, which is added to or removed
 * from the container. The hooks for update and state do nothing.
 */
package com.melrivik.teacher.model.home.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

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
    public void startUpdate(View container) {

    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) activity.pageViews.get(position), 0);
        // The page view itself is returned as the key object, which is why isViewFromObject can
        // compare by identity.
        return activity.pageViews.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) activity.pageViews.get(position));
    }

    // 标识view与image是否来自于同一个对象,一般写法为这个
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 数据恢复, 数据保存
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState ignores whatever it receives.
        return null;
    }

    @Override
    public void finishUpdate(View container) {

    }
}
