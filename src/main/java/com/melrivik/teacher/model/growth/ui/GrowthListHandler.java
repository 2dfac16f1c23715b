/*
 * Applies server results to the growth list fragment's shared state on the handler's thread. The
 * message codes fall into list paging (110 items, 111 error text, 112 no result), record deletion
 * (125, 126), image upload (120, 121) and the background reply (133, 134).
 */
package com.melrivik.teacher.model.growth.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class GrowthListHandler extends Handler
{
	final GrowthListFragment fragment;
	
	GrowthListHandler(GrowthListFragment fragment)
	{
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		// Every message hides the loading indicator first.
		this.fragment.activity.hideLoading();
		
		switch (msg.what)
		{
		case 110:
			if (msg.obj != null)
			{
				ArrayList items = (ArrayList)msg.obj;
				// requestPage tells page 1 from later pages: page 1 replaces the items and turns
				// paging back on, and later pages append.
				if (this.fragment.requestPage.page == 1)
				{
					this.fragment.items.clear();
					this.fragment.items.addAll(items);
					this.fragment.listView.setHasMoreData(true);
					this.fragment.listView.finishRefresh();
				}
				else
				{
					this.fragment.items.addAll(items);
					this.fragment.listView.finishLoadMore();
				}
				
				this.fragment.adapter.notifyDataSetChanged();
				// This copy happens only when items arrived, so the next pull-up continues from
				// the last page actually loaded.
				this.fragment.loadedPage = this.fragment.requestPage.copy();
			}
			break;
		// The error toast only appears while the fragment is visible, but the refresh is ended
		// either way.
		case 111:
			if (this.fragment.isVisible())
			{
				if (msg.obj != null)
				{
					this.fragment.activity.showToast((String)msg.obj);
				}
			}
			
			this.fragment.finishRefresh();
			break;
		case 112:
			this.fragment.finishRefresh();
			break;
			
		// obj is the position string sent by DeleteRecordListener. Removing the last record
		// switches to the detail panel. The toast is shown even without a position.
		case 125:
			if (msg.obj != null)
			{
				// For example, with 3 items the string "2" removes the last record and "3" is
				// skipped.
				int position = Integer.parseInt((String)msg.obj);
				if (position >= 0)
				{
					if ((this.fragment.items != null) 
							&& (this.fragment.items.size() > position))
					{
						this.fragment.items.remove(position);
						this.fragment.adapter.notifyDataSetChanged();
						
						if (this.fragment.items.size() == 0)
						{
							this.fragment.showDetailPanel();
						}
					}
				}
			}
			
			this.fragment.activity.showToast("删除成功");
			break;
			
		case 126:
			if (msg.obj != null)
			{
				this.fragment.activity.showToast((String)msg.obj);
			}
			break;
			
		// The upload reply is routed by the fragment's current pickTarget.
		case 120:
			if (msg.obj != null)
			{
				this.fragment.handleImageResult((String)msg.obj);
			}
			break;
			
		case 121:
			this.fragment.activity.showToast("上传图片失败");
			break;
			
		case 133:
			if (msg.obj != null)
			{
				GrowthListFragment.applyUploadedPhoto(this.fragment, (String)msg.obj);
			}
			break;
			
		case 134:
			if (msg.obj != null)
			{
				this.fragment.activity.showToast((String)msg.obj);
			}
			break;
		}
	}

}
