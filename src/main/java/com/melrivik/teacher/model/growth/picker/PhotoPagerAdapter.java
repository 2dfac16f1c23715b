/*
 * Pages through TextHolder entries whose text is a local file path, creating a full-size PhotoView
 * with a fixed background color for each page. The PhotoView itself is the page key, so
 * isViewFromObject compares by identity and destroyItem removes it from the container.
 */
package com.melrivik.teacher.model.growth.picker;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.growth.bean.TextHolder;
import com.melrivik.teacher.view.photoview.PhotoView;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

	public Context context;
	public ArrayList photos;

	public PhotoPagerAdapter(Context context, ArrayList photos) {
		this.context = context;
		this.photos = photos;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}

	@Override
	public int getCount() {

		return photos.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		return createPhotoView(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	public View createPhotoView(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		TextHolder item = (TextHolder) this.photos.get(position);
		ImageLoader.display("file://" + item.text, photoView);
		container.addView(photoView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		photoView.setBackgroundColor(context.getResources().getColor(
				R.color.photo_preview_color));
		return photoView;
	}

}
