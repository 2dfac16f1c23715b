/*
 * File URIs give their path directly; any other URI is queried for the media DATA column, taking
 * the first row. getMediaPath skips the scheme check and always queries through the application's
 * resolver.
 */
package com.melrivik.teacher.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.melrivik.teacher.MelrivikApplication;

/**
 * The file path behind a picked content URI; null when it has none.
 */
public class PathUtils {

	public static String getPath(Uri uri, Context context) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return queryData(context.getContentResolver(), uri);
	}

	public static String getMediaPath(Uri uri) {
		return queryData(MelrivikApplication.getInstance().getContentResolver(), uri);
	}

	private static String queryData(ContentResolver resolver, Uri uri) {
		Cursor cursor = null;
		try {
			cursor = resolver.query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
			// No cursor or no rows falls through to null.
			if (cursor != null && cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws when the provider returns no DATA column; the
				// finally still closes the cursor.
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
