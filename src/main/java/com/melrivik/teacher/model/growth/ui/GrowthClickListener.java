/*
 * Routes clicks from the growth list fragment's header, title bar and detail panel by view id.
 * Each photo case first stores in pickTarget what the chosen file is for (1 child photo, 2
 * background, 3 new record). It then opens a picker that reports back through the fragment's
 * pickCallback, so PickedFileListener later branches on that value. The search icon toggles the
 * shared DatePopup, and the filter label clears the search and reloads.
 */
package com.melrivik.teacher.model.growth.ui;

import android.view.Gravity;
import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.growth.picker.DatePopup;
import com.melrivik.teacher.model.growth.picker.PhotoPicker;
import com.melrivik.teacher.model.growth.picker.UncroppedPhotoPicker;

class GrowthClickListener implements View.OnClickListener
{
	final GrowthListFragment fragment;
	
	GrowthClickListener(GrowthListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btnPhotoOther:
			this.fragment.pickTarget = 1;
			// A new photo picker replaces the old one on each click, and this is the instance the
			// fragment's onActivityResult forwards results to.
			this.fragment.photoPicker = new UncroppedPhotoPicker(this.fragment.activity, this.fragment.pickCallback);
			
			// The picker anchors on whichever copy of the avatar is on screen: bindHeader gives
			// photoView the one in detailLayout and otherPhotoView the one in the list header.
			if (this.fragment.detailLayout.getVisibility() == View.VISIBLE)
			{
				this.fragment.photoPicker.showDialog(this.fragment.photoView);
			}
			else
			{
				this.fragment.photoPicker.showDialog(this.fragment.otherPhotoView);
			}
			break;
		case R.id.btnRightIcon:
			this.fragment.pickTarget = 3;
			this.fragment.photoPicker = new UncroppedPhotoPicker(this.fragment.activity, this.fragment.pickCallback);
			// With the album opener set, choosing the album opens the multi-photo screen under
			// request 1002, and that result returns to the fragment.
			this.fragment.photoPicker.setAlbumOpener(this.fragment.photoChooser);
			this.fragment.photoPicker.showDialog(this.fragment.activity.findViewById(R.id.btnRightIcon));
			break;
		case R.id.searchIcon:
			this.fragment.activity.trackEvent("0006_search");
			
			// The popup is created on the first click and reused, so later clicks toggle the same
			// instance.
			if (this.fragment.searchPopup == null)
			{
				this.fragment.searchPopup = new DatePopup(this.fragment.activity, this.fragment.searchCallback);
			}
			
			this.fragment.searchPopup.togglePopup(this.fragment.titleView);
			break;
		case R.id.textFamily:
			// Clearing searchDate makes the pull-down request below use PageInfo's default cursor,
			// so page 1 of the unfiltered list comes back.
			this.fragment.searchDate = null;
			
			this.fragment.detailLayout.setVisibility(View.GONE);
			this.fragment.listView.setVisibility(View.VISIBLE);
			
			this.fragment.listView.startRefresh(true, 200);
			
			this.fragment.filterView.setVisibility(View.GONE);
			break;
		case R.id.childBackgroundButtonOther:
			this.fragment.pickTarget = 2;
			// Unlike the photo picker, the background picker is built once and kept across clicks.
			if (this.fragment.backgroundPicker == null)
            {
				this.fragment.backgroundPicker = new PhotoPicker(this.fragment.activity, this.fragment.pickCallback);
            }
    		if (this.fragment.detailLayout.getVisibility() == View.VISIBLE)
            {
    			this.fragment.backgroundPicker.showDialog(this.fragment.backgroundView, Gravity.CENTER, 0, 0);
            }
    		else
    		{
    			this.fragment.backgroundPicker.showDialog(this.fragment.otherBackgroundView, Gravity.CENTER, 0, 0);
    		}
			break;
		case R.id.momentsAddTextButton:
			this.fragment.pickTarget = 3;
			this.fragment.photoPicker = new UncroppedPhotoPicker(this.fragment.activity, this.fragment.pickCallback);
			this.fragment.photoPicker.setAlbumOpener(this.fragment.photoChooser);
			this.fragment.photoPicker.showDialogAt(this.fragment.activity.findViewById(R.id.imageViewLogo), Gravity.CENTER, 0, 0);
			break;
		}
	}

}
