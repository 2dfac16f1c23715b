package com.melrivik.teacher.model.growth.picker;

/**
 * UncroppedPhotoPicker calls this only after confirming the file at path exists.
 */
public interface PhotoCallback {
	public void onPhotoSelected(String path);

}
