/*
 * Holds a child's thumbnail and full photo URLs built from a nested map; parse returns null when
 * that map is missing.
 */
package com.melrivik.teacher.model.logon.bean;

import com.melrivik.teacher.adapter.MapBean;

import java.util.Map;

public class ChildPhotoInfo extends MapBean {

	public ChildPhotoInfo() {

	}

	public ChildPhotoInfo(Map remote) {
		thumbUrl = getString("childthumb", remote);
		photoUrl = getString("childphoto", remote);
	}

	// ------------------------------------------------------------------------------
	// Properties
	// ------------------------------------------------------------------------------
	public String thumbUrl = "";
	public String photoUrl = "";

	/**
	 * ChildInfo calls this with the key photoinfo, so a child without a photo map gets a null
	 * photoInfo.
	 */
	public static ChildPhotoInfo parse(String key, Map root) {
		Map map = getMap(key, root);

		if (null != map) {
			return new ChildPhotoInfo(map);
		}
		return null;
	}
}
