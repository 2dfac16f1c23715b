/*
 * Runnable that lets ImageUploader.upload run uploadFiles for its file list on a background
 * thread.
 */
package com.melrivik.teacher.model.growth.api;

import java.util.List;

class UploadTask implements Runnable {
	final ImageUploader owner;
	private final List files;

	UploadTask(ImageUploader imageuploader, List files) {
		owner = imageuploader;
		this.files = files;
	}

	@Override
	public void run() {
		owner.uploadFiles(files);
	}
}
