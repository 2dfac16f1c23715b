/*
 * Reacts to tab changes on MainActivity. For the current role it maps the tab tag to a slot offset
 * and, for some tabs, calls recordEvent. It then stores the tag in currentTab and slides
 * indicatorView to offset times indicatorWidth over 200 ms. For role 3, choosing the growth tab
 * also calls onResume on that tab's fragment.
 */
package com.melrivik.teacher.model.home.ui;

import android.support.v4.app.Fragment;
import android.widget.TabHost;

import com.melrivik.teacher.util.Logger;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity activity;

    MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        Logger.debug("tabid", tabId);
        // The offset starts at 0, so an unknown tag or role sends the indicator back to the first
        // slot.
        int offset = 0;
        if (activity.getUserRole() == 3) {
            // 成长记tab
            if (MainActivity.TAB_GROWTH.equals(tabId)) {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_GROWTH);
                // The fragment is found by the same tag its tab was added with, and its onResume
                // is called directly.
                fragment.onResume();
            }
            // 班级tab
            else if (MainActivity.TAB_BANJI.equals(tabId)) {
                activity.recordEvent("0002_class");
                offset = 1;
            }
            // 发现tab
            else if (MainActivity.TAB_FIND.equals(tabId)) {
                offset = 2;
            }
            // 我tab
            else if (MainActivity.TAB_MY.equals(tabId)) {
                activity.recordEvent("0002_my");
                offset = 3;
            }
        } else if (activity.getUserRole() == 1) {
            if (MainActivity.TAB_PRINCIPAL_BANJI.equals(tabId)) {
                activity.recordEvent("0002_class");
            } else if (MainActivity.TAB_PRINCIPAL_MANAGER.equals(tabId)) {
                activity.recordEvent("0002_school");
                offset = 1;
            } else if (MainActivity.TAB_PRINCIPAL_MY.equals(tabId)) {
                activity.recordEvent("0002_my");
                offset = 2;
            }
        } else if (activity.getUserRole() == 2) {

            if (MainActivity.TAB_TEACHER_BANJI.equals(tabId)) {
                activity.recordEvent("0002_class");
            } else if (MainActivity.TAB_TEACHER_YUANQU.equals(tabId)) {
                // The yuanqu tab moves the indicator but records no event.
                offset = 1;
            } else if (MainActivity.TAB_TEACHER_MY.equals(tabId)) {
                activity.recordEvent("0002_my");
                offset = 2;
            }
        }
        // Stored before the slot check, so it changes even when the indicator stays put.
        activity.currentTab = tabId;

        // Only a change of slot animates. For example, role 3 going from TAB_MY (3) to TAB_GROWTH
        // (0) with a 270 px slot slides from 810 to 0, because translationX is an absolute
        // position.
        if (offset != activity.currentTabIndex) {
            // A nineoldandroids ViewPropertyAnimator starts on its own at the next frame, so no
            // start call follows.
            com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.indicatorView)
                    .translationX(activity.indicatorWidth * offset)
                    .setDuration(200L);
            activity.currentTabIndex = offset;
        }
    }
}
