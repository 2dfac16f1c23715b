/*
 * Hook that lets a host replace the picker's default album step.
 */
package com.melrivik.teacher.model.growth.picker;

/**
 * Opens the album in the picker's place, installed on UncroppedPhotoPicker through setAlbumOpener;
 * true means it did, so the picker opens nothing itself.
 */
public interface AlbumOpener {
	public boolean openAlbum();

}
