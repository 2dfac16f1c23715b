/*
 * Opens a growth record's detail screen when a list row is tapped. The header sits at position 0,
 * so position p maps to items index p - 1. Rapid repeat taps, the header, out-of-range rows and
 * records without photos are ignored. The chosen item is passed to GrowthDetailActivity as an
 * extra.
 */
package com.melrivik.teacher.model.growth.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melrivik.teacher.model.growth.bean.GrowthItem;
import com.melrivik.teacher.util.DateUtils;

class ItemClickListener implements AdapterView.OnItemClickListener
{
	final GrowthListFragment fragment;
	
	ItemClickListener(GrowthListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		if (DateUtils.isFastClick())
			return;
		
		if ((this.fragment.items == null) || position <= 0)
			return;
		
		if (this.fragment.items.size() <= position - 1)
			return;
		
		GrowthItem item = (GrowthItem)this.fragment.items.get(position - 1);
		if (item.photoInfo == null || item.photoInfo.photoList == null ||
				item.photoInfo.photoList.size() <= 0)
		{
			return;
		}
		
		this.fragment.activity.trackEvent("growupdetail");
		
		Intent intent = new Intent(this.fragment.activity, GrowthDetailActivity.class);
		intent.putExtra("GrowupInfoBean", item);
		
		this.fragment.activity.startActivity(intent);
	}

}
