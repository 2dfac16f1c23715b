/*
 * Pages through a list of NoKeyItem photos, inflating a preview layout for each page and loading
 * the item's noKey value into its PhotoView. Each inflated root view is both the page added to the
 * container and the key object the pager tracks. That is why isViewFromObject compares by identity
 * and destroyItem removes that same view.
 */
package com.melrivik.teacher.model.growth.picker;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.NoKeyItem;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.view.photoview.PhotoView;

import java.util.ArrayList;

public class LayoutPhotoPagerAdapter extends PagerAdapter {

	public Context context;
	public ArrayList photos;

	public LayoutPhotoPagerAdapter(Context context, ArrayList photos) {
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
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent; the addView call below attaches it at
        // wrap-content size.
        View photoParentView = inflater.inflate(R.layout.view_photo_preview_item, null);
        PhotoView photoView = (PhotoView) photoParentView.findViewById(R.id.image_login_pager_item);
		NoKeyItem item = (NoKeyItem) this.photos.get(position);
		ImageLoader.display(item.noKey, photoView);
		container.addView(photoParentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
		return photoParentView;
	}

}
