/*
 * Matches a trimmed extension, ignoring case, against a fixed list; a hit gives "photo", anything
 * else, null included, gives "file".
 */
package com.melrivik.teacher.util;

/**
 * Tells the kind of a file from its extension (given without the dot).
 */
public class MediaTypeUtils {

	private static final String[] PHOTO_TYPES = { "jpg", "jpeg", "png", "gif", "bmp", "webp" };

	public static String getFileType(String ext) {
		if (ext != null) {
			for (String type : PHOTO_TYPES) {
				if (type.equalsIgnoreCase(ext.trim())) {
					return "photo";
				}
			}
		}
		return "file";
	}
}
