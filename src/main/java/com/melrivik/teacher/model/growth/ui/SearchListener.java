/*
 * Applies a date picked in the search popup. It only acts when a search is already active or the
 * list holds items. It then shows the list, stores the date as searchDate, empties the items,
 * shows the filter label and refreshes, so the pull-down request uses the date as its cursor.
 */
package com.melrivik.teacher.model.growth.ui;

import android.text.TextUtils;
import android.view.View;

import com.melrivik.teacher.model.growth.picker.DateCallback;

class SearchListener implements DateCallback
{
	final GrowthListFragment fragment;
	
	SearchListener(GrowthListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onDateSelected(String date)
	{
		if (!TextUtils.isEmpty(this.fragment.searchDate) || 
				(this.fragment.items != null && this.fragment.items.size() > 0))
		{
			this.fragment.detailLayout.setVisibility(View.GONE);
			this.fragment.listView.setVisibility(View.VISIBLE);
			
			this.fragment.searchDate = date;
			this.fragment.items.clear();
			this.fragment.adapter.notifyDataSetChanged();
			this.fragment.filterView.setVisibility(View.VISIBLE);
			
			this.fragment.listView.startRefresh(true, 200);
		}
	}

}
