package com.melrivik.teacher.model.growth.ui;

import android.content.Intent;

import com.melrivik.teacher.model.growth.picker.AlbumOpener;
import com.melrivik.teacher.model.multpic.ui.PhotosMainActivity;

/**
 * Acts as the picker's album opener. It opens the multi-photo screen under request 1002 and always
 * returns true.
 */
class OpenPhotosListener implements AlbumOpener
{
	final GrowthListFragment fragment;
	
	OpenPhotosListener(GrowthListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean openAlbum()
	{
		Intent intent = new Intent(this.fragment.activity, PhotosMainActivity.class);
		this.fragment.startActivityForResult(intent, 1002);
		
		return true;
	}

}
