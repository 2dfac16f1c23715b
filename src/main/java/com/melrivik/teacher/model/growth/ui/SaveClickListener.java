/*
 * Save button handler on the detail screen: it closes the showing dialog, drops its reference and
 * then calls the activity's save.
 */
package com.melrivik.teacher.model.growth.ui;

import android.view.View;

class SaveClickListener implements View.OnClickListener
{
	final GrowthDetailActivity activity;
	
	SaveClickListener(GrowthDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (this.activity.dialog.isShowing())
		{
			this.activity.dialog.dismiss();
			this.activity.dialog = null;
		}
		
		this.activity.save();
	}

}
