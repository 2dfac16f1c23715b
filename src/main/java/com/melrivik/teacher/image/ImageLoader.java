/*
 * Wraps the image library's singleton so callers pass only a URL and a view. The overloads differ
 * in the options used: the application's shared displayOptions, options built around one
 * placeholder drawable, or the shared options plus a loading listener.
 */
package com.melrivik.teacher.image;

import android.widget.ImageView;

import com.melrivik.teacher.MelrivikApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows images from http URLs or "file://" paths through Universal Image Loader, kept in the
 * memory and disk caches. Without a placeholder of its own a view gets the app's
 * displayOptions.
 */
public class ImageLoader {

	public static void display(String url, ImageView view) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view,
				MelrivikApplication.getInstance().displayOptions);
	}

	/**
	 * Builds a new options object on every call through getDisplayOptions.
	 */
	public static void display(String url, ImageView view, int defaultRes) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view,
				getDisplayOptions(defaultRes));
	}

	/**
	 * The listener receives the library's loading events for this one request.
	 */
	public static void display(String url, ImageView view, ImageLoadingListener listener) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view,
				MelrivikApplication.getInstance().displayOptions, listener);
	}

	/**
	 * Shows the drawable resId while loading, for an empty URL and when loading fails.
	 */
	public static DisplayImageOptions getDisplayOptions(int resId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(resId).showImageForEmptyUri(resId)
				.showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true).build();
	}
}
