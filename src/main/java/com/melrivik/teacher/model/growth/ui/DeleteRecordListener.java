/*
 * Click handler for deleting one growth record. It reads the id of the item at the captured
 * position from the fragment's list. It then submits a delete request that carries that id and the
 * position, through a callback built around the fragment's handler.
 */
package com.melrivik.teacher.model.growth.ui;

import android.view.View;

import com.melrivik.teacher.model.growth.bean.GrowthItem;
import com.melrivik.teacher.model.growth.api.DelGrowupCallback;

class DeleteRecordListener implements View.OnClickListener
{
	final GrowthListFragment fragment;
	
	private final int position;

	DeleteRecordListener(GrowthListFragment fragment, int position)
	{
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		// position is the item index captured when the dialog opened. It is sent along with the id
		// so that message 125 removes the same row.
		String growthId = ((GrowthItem)this.fragment.items.get(this.position)).id;
		DelGrowupCallback callback = new DelGrowupCallback(this.fragment.handler);
		callback.submit(new String[] { growthId, String.valueOf(this.position) });
	}
}
