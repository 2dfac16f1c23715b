/*
 * Maps one child entry of a server response onto public string fields, and parses the nested photo
 * map into ChildPhotoInfo. parseList turns the list found under a key into ChildInfo objects, one
 * per element and in the same order.
 */
package com.melrivik.teacher.model.logon.bean;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChildInfo extends MapBean {

	public ChildInfo() {

	}

	public ChildInfo(Map remote) {
		childId = getString("id", remote);
		childName = getString("childname", remote);
		birthday = getString("birth", remote);
		classId = getString("class_id", remote);
		className = getString("classname", remote);
		isBound = getString("is_bound", remote);
		schoolId = getString("school_id", remote);
		schoolName = getString("schoolname", remote);
		// photoInfo is null when the entry has no photoinfo map, so readers must check it before
		// use.
		photoInfo = ChildPhotoInfo.parse("photoinfo", remote);
		newFlag = getString("newflag", remote);
	}

	// ------------------------------------------------------------------------------
	// Properties
	// ------------------------------------------------------------------------------
	public String childId = "";
	public String childName = "";
	public String birthday = "";
	public String classId = "";
	public String className = "";
	public String isBound = "";
	public String schoolId = "";
	public String schoolName = "";
	public String newFlag = "";

	public ChildPhotoInfo photoInfo;

	/**
	 * Overrides MapBean's key with the child's name.
	 */
	@Override
	public String getKey() {
		return childName;
	}

	public static ArrayList parseList(String key, Map root) {
		List list = getList(key, root);
		// A missing list and an empty list both yield null rather than an empty ArrayList; for
		// example, childinfo of [] leaves UserProfile.children null.
		if (null != list && list.size() > 0) {
			ArrayList result = new ArrayList();

			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				// Every element must be a Map; any other element type throws ClassCastException
				// here.
				Map map = (Map) iter.next();
				ChildInfo childInfo = new ChildInfo(map);
				result.add(childInfo);
			}
			return result;
		}
		return null;
	}
}
