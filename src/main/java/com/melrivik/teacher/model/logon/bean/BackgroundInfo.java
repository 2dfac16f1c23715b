/*
 * Holds the thumbnail and full-size background image URLs read from a nested response map. Both
 * fields start as empty strings.
 */
package com.melrivik.teacher.model.logon.bean;

import com.melrivik.teacher.adapter.MapBean;

import java.util.Map;

public class BackgroundInfo extends MapBean {

	public BackgroundInfo() {

	}

	public BackgroundInfo(Map remote) {
		thumbUrl = getString("backgroundpicthumb", remote);
		picUrl = getString("backgroundpic", remote);
	}

	// ------------------------------------------------------------------------------
	// Properties
	// ------------------------------------------------------------------------------
	public String thumbUrl = "";
	public String picUrl = "";

	/**
	 * Returns null, not an empty object, when getMap finds nothing under key; for example,
	 * UserProfile.backgroundInfo stays null when backgroundpicinfo is absent.
	 */
	public static BackgroundInfo parse(String key, Map root) {
		Map map = getMap(key, root);

		if (null != map) {
			return new BackgroundInfo(map);
		}
		return null;
	}
}
