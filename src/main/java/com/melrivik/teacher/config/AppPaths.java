/*
 * Computes every folder path once, when the class is first loaded, so MelrivikApplication's
 * instance must already exist by then.
 */
package com.melrivik.teacher.config;

import com.melrivik.teacher.MelrivikApplication;

import java.io.File;

/**
 * Folders of the app, all under its external files folder (its internal files folder when there
 * is no external storage). The root is created here, so callers need create only the last level.
 */
public class AppPaths {

	/**
	 * The other constants are initialised after this one in textual order and are built from it.
	 */
	public static final String ROOT = root();
	/** Everything that "clear cache" may delete. */
	public static final String CACHE_DIR = ROOT + File.separator + "cache";
	/** The image loader's disk cache. */
	public static final String IMAGE_CACHE_PATH = CACHE_DIR + File.separator + "images";
	/** Photos the user saves. */
	public static final String imageDir = ROOT + File.separator + "saved";
	/** Camera and crop output. */
	public static final String photoDir = ROOT + File.separator + "photo";

	private static String root() {
		MelrivikApplication app = MelrivikApplication.getInstance();
		File dir = app.getExternalFilesDir(null);
		if (dir == null) {
			dir = app.getFilesDir();
		}
		// The result of mkdirs is ignored; it is also false when the folder already exists.
		dir.mkdirs();
		return dir.getPath();
	}
}
