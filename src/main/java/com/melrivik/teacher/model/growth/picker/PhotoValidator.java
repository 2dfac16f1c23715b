package com.melrivik.teacher.model.growth.picker;

/**
 * A single yes/no check, installed on UncroppedPhotoPicker through setValidator.
 */
public interface PhotoValidator {
	public boolean isValid();

}
