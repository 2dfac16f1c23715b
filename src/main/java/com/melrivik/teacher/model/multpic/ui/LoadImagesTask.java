/*
 * Queries the images of one bucket off the main thread through PhotosMainActivity.queryImages,
 * with the bucket id as the first string argument. It then puts a new ImageGridAdapter for the
 * result on the activity's grid.
 */
package com.melrivik.teacher.model.multpic.ui;

import android.os.AsyncTask;

import java.util.List;

final class LoadImagesTask extends AsyncTask<String, Void, List> {
	final PhotosMainActivity activity;

	LoadImagesTask(PhotosMainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List doInBackground(String... strings) {
		return loadImages(strings);
	}

	@Override
	protected void onPostExecute(List result) {
		showImages(result);
	}

	protected List loadImages(String... strings) {
		return activity.queryImages(strings[0]);
	}

	protected void showImages(List result) {
		super.onPostExecute(result);
		activity.imageGrid.setAdapter(new ImageGridAdapter(activity, result));
	}
}
