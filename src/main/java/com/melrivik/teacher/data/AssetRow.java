package com.melrivik.teacher.data;

/**
 * One row of a region table asset: a province (level 1), city (level 2) or district (level 3)
 * and the id of the region it lies in.
 */
public class AssetRow {
	public String id;
	public String name;
	public String parentId;
	public String level;

	@Override
	public String toString() {
		return name;
	}
}
