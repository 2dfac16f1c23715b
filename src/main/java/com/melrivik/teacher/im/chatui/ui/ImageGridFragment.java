/*
 * Lists the device's images, newest added first, in a grid and returns the chosen file's path to
 * the hosting activity. paths is filled once while the view is created and is shared with
 * ImageGridAdapter, which reads it directly.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melrivik.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机图片的网格；点选一张时带"path"返回RESULT_OK
 */
public class ImageGridFragment extends Fragment {
	List<String> paths = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_grid_fragment, container, false);
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves paths empty, so the grid shows no images.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column 0 is DATA, the only one requested, and holds the file path.
				paths.add(cursor.getString(0));
			}
			cursor.close();
		}
		GridView gridView = (GridView) view.findViewById(R.id.gridView);
		gridView.setAdapter(new ImageGridAdapter(this));
		gridView.setOnItemClickListener(new ImageGridClickListener(this));
		return view;
	}

	void select(int position) {
		// The result is set on the hosting activity, not the fragment, and then the activity
		// finishes.
		getActivity().setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("path", paths.get(position)));
		getActivity().finish();
	}
}
