/*
 * Click handler for the detail screen's forward button: it dismisses a showing dialog and drops
 * its reference, then calls uploadPhoto and logs a tracking event.
 */
package com.melrivik.teacher.model.growth.ui;

import android.view.View;

class ForwardClickListener implements View.OnClickListener
{
	final GrowthDetailActivity activity;
	
	ForwardClickListener(GrowthDetailActivity activity)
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
		
		this.activity.uploadPhoto();
		
		this.activity.trackEvent("0003_forward");
	}

}
