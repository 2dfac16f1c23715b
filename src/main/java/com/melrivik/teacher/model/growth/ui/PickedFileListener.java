package com.melrivik.teacher.model.growth.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.model.growth.bean.TextHolder;
import com.melrivik.teacher.model.growth.api.ImageUploader;
import com.melrivik.teacher.model.growth.picker.PhotoCallback;

import java.io.File;
import java.util.ArrayList;

class PickedFileListener implements PhotoCallback
{
	final GrowthListFragment fragment;
	
	PickedFileListener(GrowthListFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * Receives the local path of the picked file, and what happens next depends on pickTarget.
	 * Target 1 uploads the file, and the server result reaches the fragment's handler. Target 2
	 * stores the path locally and uploads the file for changebgpic. Target 3 starts a new record.
	 */
	@Override
	public void onPhotoSelected(String path)
	{
		if (TextUtils.isEmpty(path)) return;
		
		File picFile = null;
		
		ArrayList files = new ArrayList();
		picFile = new File(path);
		files.add(picFile);
		
		if (this.fragment.pickTarget == 1)
		{
			ImageUploader uploader = new ImageUploader(
					this.fragment.handler, 13);
			
			uploader.upload(files);
			this.fragment.activity.showLoading();   
		}
		else if (this.fragment.pickTarget == 2)
		{
			MelrivikApplication.getInstance().putStringPref("parent_growth_bg", path);
			this.fragment.refreshBackground();
			new ImageUploader(this.fragment.handler, 11).upload(files);
		}
		else if (this.fragment.pickTarget == 3)
		{
			this.fragment.activity.trackEvent("0006_addgrowup");
			
			Intent intent = new Intent(this.fragment.activity, PubPicActivity.class);
			intent.putExtra("type", "101");
			
			TextHolder holder = null;
			ArrayList holders = new ArrayList();
			holder = new TextHolder();
			holder.text = path;
			holders.add(holder);
			
			intent.putExtra("ImageDetailBeanList", holders);
			
			// Request 101 makes a successful publish reload the list in onActivityResult.
			this.fragment.startActivityForResult(intent, 101);
		}
	}

}
