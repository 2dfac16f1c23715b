/*
 * Opens the detail screen for a tapped record in OtherGrowthActivity's list and ignores rapid
 * repeat taps. Unlike the fragment's listener, it also passes the activity's child along with the
 * item.
 */
package com.melrivik.teacher.model.growth.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melrivik.teacher.model.growth.bean.GrowthItem;
import com.melrivik.teacher.util.DateUtils;

class OtherItemClickListener implements AdapterView.OnItemClickListener
{
	final OtherGrowthActivity activity;
	
	OtherItemClickListener(OtherGrowthActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		if (DateUtils.isFastClick())
			return;
		
		// The header sits at position 0, so position - 1 is the index into items. Out-of-range
		// positions and records without photos are ignored.
		if ((this.activity.items == null) || position <= 0)
			return;
		
		if (this.activity.items.size() <= position - 1)
			return;
		
		GrowthItem item = (GrowthItem)this.activity.items.get(position - 1);
		if (item.photoInfo == null || item.photoInfo.photoList == null ||
				item.photoInfo.photoList.size() <= 0)
			return;
		
		Intent intent = new Intent(this.activity, GrowthDetailActivity.class);
		intent.putExtra("GrowupInfoBean", item);
		// child is the one OtherGrowthHandler took from the first page of results.
		intent.putExtra("ChildDataBean", this.activity.child);
		
		this.activity.startActivity(intent);
	}

}
