/*
 * Applies growth-list results to OtherGrowthActivity. Message 110 carries a GrowthPage. On page 1
 * it takes the child from the page, replaces the child's remark with the activity user's
 * childName, rebinds the adapter and header, and replaces the items. Later pages append instead.
 * After any 110 with a page, pageState is copied into pager, even when the page held no items, so
 * the next pull-up builds on it.
 */
package com.melrivik.teacher.model.growth.ui;

import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.model.growth.bean.GrowthPage;

class OtherGrowthHandler extends Handler
{
	final OtherGrowthActivity activity;
	
	OtherGrowthHandler(OtherGrowthActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// The loading indicator is hidden for every message. Errors, end of data and null item
		// lists all end in finishRefresh.
		this.activity.hideLoading();
		
		switch (msg.what)
		{
		case 111:
			if (msg.obj != null)
			{
				this.activity.showToast((String)msg.obj);
			}
			this.activity.finishRefresh();
			break;
			
		case 110:
			if (msg.obj != null)
			{
				GrowthPage page = (GrowthPage)msg.obj;
				if (this.activity.pageState.page == 1)
				{
					this.activity.child = page.child;
					this.activity.child.remark = this.activity.user.childName;
					this.activity.adapter.setChildData(this.activity.child);
					activity.fillHeader(this.activity.headerView);
					
					this.activity.items.clear();
					if (page.items != null)
					{
						this.activity.items.addAll(page.items);
						this.activity.refreshList.setHasMoreData(true);
						this.activity.refreshList.finishRefresh();
					}
					else
					{
						this.activity.finishRefresh();
					}
				}
				else
				{
					if (page.items != null)
					{
						this.activity.items.addAll(page.items);
						this.activity.refreshList.finishLoadMore();
					}
					else
					{
						this.activity.finishRefresh();
					}
				}
				
				this.activity.adapter.notifyDataSetChanged();
				
				this.activity.pager = this.activity.pageState.copy();
			}
			break;
			
		case 112:
			this.activity.finishRefresh();
			break;
		}
	}
	
}
