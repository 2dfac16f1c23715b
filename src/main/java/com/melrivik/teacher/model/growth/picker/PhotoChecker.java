/*
 * Declares one check, isReady, answered by any implementing class.
 */
package com.melrivik.teacher.model.growth.picker;

public interface PhotoChecker {
	boolean isReady();
}
