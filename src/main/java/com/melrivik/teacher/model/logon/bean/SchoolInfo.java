/*
 * Maps a school entry, including its own nested list of classes under classinfo. parseList
 * converts a profile's schoolinfo list into SchoolInfo objects in order.
 */
package com.melrivik.teacher.model.logon.bean;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SchoolInfo extends MapBean {

	public SchoolInfo() {

	}

	public SchoolInfo(Map remote) {
		schoolId = getString("id", remote);
		schoolName = getString("name", remote);
		// classes is null when the school has no classinfo list or an empty one.
		classes = ClassInfo.parseList("classinfo", remote);
	}

	// ------------------------------------------------------------------------------
	// Properties
	// ------------------------------------------------------------------------------
	public String schoolId = "";
	public String schoolName = "";
	public ArrayList classes;

	/**
	 * The school name is returned as this bean's key.
	 */
	@Override
	public String getKey() {
		return schoolName;
	}

	public static ArrayList parseList(String key, Map root) {
		List list = getList(key, root);
		// A missing or empty list returns null, and any non-Map element throws ClassCastException.
		if (null != list && list.size() > 0) {
			ArrayList result = new ArrayList();

			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Map map = (Map) iter.next();
				SchoolInfo schoolInfo = new SchoolInfo(map);
				result.add(schoolInfo);
			}
			return result;
		}
		return null;
	}
}
