package com.melrivik.teacher.model.growth.picker;

/**
 * A single yes/no check, installed on PhotoPicker2 through setValidator.
 */
public interface PhotoValidator {
	public boolean isValid();

}
