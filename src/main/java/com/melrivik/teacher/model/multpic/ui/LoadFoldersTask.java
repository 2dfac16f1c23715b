package com.melrivik.teacher.model.multpic.ui;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.melrivik.teacher.model.multpic.adapter.FolderAdapter;
import com.melrivik.teacher.model.multpic.bean.ImageFolder;

import java.util.ArrayList;
import java.util.List;

final class LoadFoldersTask extends AsyncTask<Integer, Void, List> {
	final PhotosMainActivity activity;

	LoadFoldersTask(PhotosMainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List doInBackground(Integer... params) {
		return loadFolders(params);
	}

	@Override
	protected void onPostExecute(List result) {
		showFolders(result);
	}

	protected List loadFolders(Integer... integers) {
		// Sorting by name and bucket id keeps each bucket's rows together, newest first, so the
		// first row of a group supplies the cover.
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PhotosMainActivity.FOLDER_PROJECTION, null, null,
				"bucket_display_name ASC, bucket_id ASC, date_modified DESC");

		List resultList = new ArrayList();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				ImageFolder folder = null;
				while (!cursor.isAfterLast()) {
					// Indices follow FOLDER_PROJECTION order.
					String bucketName = cursor.getString(1);
					// Rows are grouped by bucket id: buckets sharing a name are folders of their
					// own, each loaded by its id.
					if (folder == null || !folder.getName().equals(bucketName)
							|| folder.getBucketId() != cursor.getInt(2)) {
						folder = new ImageFolder();
						folder.setCoverPath("file://" + cursor.getString(0));
						folder.setName(cursor.getString(1));
						folder.setBucketId(cursor.getInt(2));
						resultList.add(folder);
					}
					// Counts every row, the first included: three rows give 3.
					folder.setImageCount(1 + folder.getImageCount());
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		return resultList;
	}

	protected void showFolders(List result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.folders = result;
			activity.folderList.setAdapter(new FolderAdapter(activity.folders, activity));
			activity.folderList.setOnItemClickListener(activity.itemClickListener);

			if (activity.folders.size() > 0) {
				// Shows the first folder's images at start.
				activity.loadFolder(0);
			}
		}
	}
}
