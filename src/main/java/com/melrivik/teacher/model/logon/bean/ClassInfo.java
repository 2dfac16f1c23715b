/*
 * Maps a class entry (id, grade, name) from a response map. parseList builds the class lists that
 * UserProfile and each SchoolInfo hold.
 */
package com.melrivik.teacher.model.logon.bean;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClassInfo extends MapBean {

	public ClassInfo() {

	}

	public ClassInfo(Map remote) {
		classId = getString("id", remote);
		grade = getString("grade", remote);
		className = getString("name", remote);
	}

	// ------------------------------------------------------------------------------
	// Properties
	// ------------------------------------------------------------------------------
	public String classId = "";
	public String grade = "";
	public String className = "";

	/**
	 * The class name is returned as this bean's key.
	 */
	@Override
	public String getKey() {
		return className;
	}
	
	public static ArrayList parseList(String key, Map root) {
		List list = getList(key, root);
		// Returns null for a missing or empty list, so callers see null rather than an empty list
		// of classes.
		if (null != list && list.size() > 0) {
			ArrayList result = new ArrayList();

			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				// Each element must be a Map, or the cast throws ClassCastException.
				Map map = (Map) iter.next();
				ClassInfo classInfo = new ClassInfo(map);
				result.add(classInfo);
			}
			return result;
		}
		return null;
	}
}
