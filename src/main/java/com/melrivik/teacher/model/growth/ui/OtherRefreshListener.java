/*
 * Pull callbacks for OtherGrowthActivity. Pull-down starts over from a fresh PageInfo, and pull-up
 * requests the page after pager, the last page that arrived. Both store the request in pageState,
 * which OtherGrowthHandler reads, before loading.
 */
package com.melrivik.teacher.model.growth.ui;

import com.melrivik.teacher.adapter.PageInfo;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshBase;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListener;

class OtherRefreshListener implements PullToRefreshListener
{
	final OtherGrowthActivity activity;
	
	OtherRefreshListener(OtherGrowthActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		this.activity.pageState = new PageInfo();
		this.activity.loadGrowthList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView)
	{
		this.activity.pageState = this.activity.pager.nextPage();
		this.activity.loadGrowthList();
	}

}
