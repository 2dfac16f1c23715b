/*
 * Both entry points share decode, which samples by powers of two to save memory. compress then
 * scales to exactly maxSide and writes a JPEG into the upload cache. loadInto shows the sampled
 * bitmap as it is. compress recycles every bitmap it makes, so callers get only a path.
 */
package com.melrivik.teacher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.melrivik.teacher.config.AppPaths;

import java.io.File;
import java.io.IOException;

/**
 * Shrinks local photos: a smaller JPEG for upload, and a sampled bitmap for a preview.
 */
public class ImageCompressor {

	/**
	 * Writes a JPEG of the photo at path whose longer side is at most maxSide and returns its
	 * path. The original path is returned when the photo cannot be read or written.
	 */
	public static String compress(String path, int maxSide) {
		Bitmap bitmap = decode(path, maxSide);
		if (bitmap == null) {
			return path;
		}
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		if (Math.max(width, height) > maxSide) {
			// Sampling leaves the longer side below twice maxSide. Example: 1500×1125 with maxSide
			// 1000 gives scale 0.667 and 1000×750.
			float scale = (float) maxSide / Math.max(width, height);
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
					Math.max(1, Math.round(height * scale)), true);
			// createScaledBitmap may return the same bitmap; recycling it then would destroy the
			// one still in use.
			if (scaled != bitmap) {
				bitmap.recycle();
				bitmap = scaled;
			}
		}
		// The modification time is part of the key, so an edited photo at the same path gets a new
		// file, while an unchanged one reuses and overwrites its name.
		String target = AppPaths.CACHE_DIR + File.separator + "upload" + File.separator
				+ CacheUtil.toFileName(path + new File(path).lastModified()) + ".jpg";
		try {
			CacheUtil.saveBitmap(target, bitmap, true, Bitmap.CompressFormat.JPEG);
			return target;
		} catch (IOException e) {
			e.printStackTrace();
			return path;
		} finally {
			// Runs after the return value is computed, freeing the bitmap on success and failure
			// alike.
			bitmap.recycle();
		}
	}

	/**
	 * Shows the photo at path in view, sampled down to about the screen's width.
	 */
	public static void loadInto(ImageView view, String path) {
		// The screen width is the bound, so the longer side decodes to at least that width when
		// the photo is large enough.
		Bitmap bitmap = decode(path, view.getResources().getDisplayMetrics().widthPixels);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		}
	}

	/**
	 * Decodes with the largest power-of-two sample that keeps the longer side at least maxSide.
	 */
	private static Bitmap decode(String path, int maxSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A bounds-only decode leaves the size non-positive when the file is missing or not an
		// image.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		// Example with maxSide 1000: a 3000px side stops at sample 2 (1500px), and a 4000px side
		// reaches sample 4 (exactly 1000px).
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
