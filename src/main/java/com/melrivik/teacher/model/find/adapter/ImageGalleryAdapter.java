/*
 * Gallery adapter over a list of NoKeyItem photos that presents more than one photo as an endless
 * strip by mapping every position back into the list with a modulo. Each bound view starts an
 * asynchronous load through ImageLoader with a GalleryImageLoadListener, which sizes the view when
 * the bitmap arrives.
 */
package com.melrivik.teacher.model.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.melrivik.teacher.adapter.NoKeyItem;
import com.melrivik.teacher.image.ImageLoader;

import java.util.ArrayList;

public class ImageGalleryAdapter extends BaseAdapter {

	public ArrayList items;
	public Context context;
	public ImageGalleryAdapter(Context context,ArrayList items){
		this.context = context;
		this.items = items;
	}
	// more than one image: report an endless count so the gallery can keep scrolling
	@Override
	public int getCount() {
		return items.size() > 1 ? Integer.MAX_VALUE : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = new ImageView(context);
			convertView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			((ImageView)convertView).setAdjustViewBounds(true);
		}
		
		// Wraps the unbounded gallery position into the list: with 3 photos, position 7 shows item
		// 7 % 3 = 1.
		NoKeyItem imageBean = (NoKeyItem)items.get(position % items.size());
		// With no key no load starts, so a recycled view keeps the image it showed before.
		if(imageBean.noKey != null){
			ImageLoader.display(imageBean.noKey, (ImageView)convertView,new GalleryImageLoadListener(this));
		}
		
		return convertView;
	}

}
