/*
 * Stateless file helpers. toFileName maps a URL to a stable name, and saveBitmap writes a bitmap
 * to a file. getDirSize and clearCache walk a folder tree recursively through listFiles.
 */
package com.melrivik.teacher.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Files kept by the app: names for cached images, saving bitmaps, and the size and clearing of
 * a cache folder.
 */
public class CacheUtil {

	/**
	 * A file-safe name for a URL: the hex MD5 of it.
	 */
	public static String toFileName(String url) {
		try {
			// String.valueOf makes a null url hash as the text "null" instead of throwing.
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// OR-ing 0x100 forces three hex digits so substring(1) keeps the leading zero:
				// byte 0x0a gives "10a", then "0a". The 16-byte digest thus always gives 32
				// characters.
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// The fallback name comes from String.hashCode, so it can be negative and can collide.
			return String.valueOf(String.valueOf(url).hashCode());
		} catch (IOException e) {
			return String.valueOf(String.valueOf(url).hashCode());
		}
	}

	/**
	 * Writes bitmap to path at full quality. makeDirs creates the missing parent folders. The
	 * bitmap is not recycled.
	 */
	public static void saveBitmap(String path, Bitmap bitmap, boolean makeDirs, Bitmap.CompressFormat format)
			throws IOException {
		File file = new File(path);
		// A bare file name has no parent, so no folder is created for it.
		if (makeDirs && file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		OutputStream out = new FileOutputStream(file);
		try {
			if (!bitmap.compress(format, 100, out)) {
				throw new IOException("cannot write " + path);
			}
			out.flush();
		} finally {
			// close runs whether compress succeeds, fails or throws, so the stream is always
			// released.
			out.close();
		}
	}

	/**
	 * The size of all files under dir, e.g. "0.0K", "12.5K", "3.2M".
	 */
	public static String getDirSize(String dir) {
		// Units are binary: 1536 bytes give 1.5 with unit K, and 1,572,864 bytes give 1.5 with
		// unit M.
		double size = sizeOf(new File(dir)) / 1024.0;
		String unit = "K";
		if (size >= 1024) {
			size /= 1024;
			unit = "M";
		}
		if (size >= 1024) {
			size /= 1024;
			unit = "G";
		}
		// Rounds to one decimal: 12.46 becomes 124.6, rounds to 125, and prints as 12.5.
		return Math.round(size * 10) / 10.0 + unit;
	}

	/**
	 * Deletes every file under dir; the folders stay.
	 */
	public static void clearCache(String dir) {
		File[] files = new File(dir).listFiles();
		// listFiles returns null when dir is missing or is not a folder, and then nothing is
		// deleted.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				clearCache(file.getPath());
			} else {
				file.delete();
			}
		}
	}

	private static long sizeOf(File file) {
		// A missing path is not a file and lists no children, so it counts as 0 bytes.
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				size += sizeOf(child);
			}
		}
		return size;
	}
}
