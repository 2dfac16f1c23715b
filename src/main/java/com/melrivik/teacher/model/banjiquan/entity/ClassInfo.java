/*
 * Holds a class id and class name read from class_id and classname in a map; parseOne builds one
 * from the map found under a given key.
 */
package com.melrivik.teacher.model.banjiquan.entity;

import com.melrivik.teacher.adapter.MapBean;

import java.util.Map;

/**
 * 班级信息
 * 
 * 
 */
public class ClassInfo extends MapBean {

	public String classId = "";

	public String className = "";

	public ClassInfo() {
	}

	public ClassInfo(Map map) {
		classId = this.getString("class_id", map);
		className = this.getString("classname", map);
	}

	public static ClassInfo parseOne(final String key, final Map data) {
		ClassInfo result = null;
		Map item = getMap(key, data);
		// Returns null when no map is found under the key, so callers must check the result.
		if (item != null) {
			result = new ClassInfo(item);
		}

		return result;
	}

}
