/*
 * Turns pull gestures into page requests for the growth list fragment by setting requestPage
 * before calling requestGrowthList. Pull-down starts from a new PageInfo, and pull-up requests the
 * page after loadedPage.
 */
package com.melrivik.teacher.model.growth.ui;

import android.text.TextUtils;

import com.melrivik.teacher.adapter.PageInfo;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshBase;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListener;

class RefreshListener implements PullToRefreshListener
{
	final GrowthListFragment fragment;
	
	RefreshListener(GrowthListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		this.fragment.requestPage = new PageInfo();
		// When no search date is set, the cursor keeps PageInfo's default, giving the unfiltered
		// list.
		if (!TextUtils.isEmpty(this.fragment.searchDate))
		{
			this.fragment.requestPage.cursor = this.fragment.searchDate;
		}
		
		this.fragment.requestGrowthList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView)
	{
		this.fragment.requestPage = this.fragment.loadedPage.nextPage();

		this.fragment.requestGrowthList();
	}

}
