/*
 * A long press on a record offers to delete it. Position 0 is the header and returns false; any
 * other position passes index position - 1 to the delete dialog and consumes the event.
 */
package com.melrivik.teacher.model.growth.ui;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final GrowthListFragment fragment;
	
	ItemLongClickListener(GrowthListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
	{
		boolean result = false;
		
		if (position > 0)
		{
			GrowthListFragment.showDeleteDialog(this.fragment, position - 1);
			
			result = true;
		}
		
		return result;
	}

}
