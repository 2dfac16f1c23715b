/*
 * Pairs a School and a ClassInfo read from the school and class entries of one map; parseOne
 * builds the pair from the map under a key, or returns null when there is none.
 */
package com.melrivik.teacher.model.banjiquan.entity;

import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.model.find.bean.School;

import java.util.Map;

/**
 * 班级信息
 * 
 * 
 */
public class SchoolClassInfo extends MapBean {

	public School school;

	public ClassInfo classInfo;

	public SchoolClassInfo() {
	}

	public SchoolClassInfo(Map map) {
		school = School.parseSchool("school", map);
		classInfo = ClassInfo.parseOne("class", map);
	}

	public static SchoolClassInfo parseOne(final String key, final Map data) {
		SchoolClassInfo result = null;
		Map item = getMap(key, data);
		if (item != null) {
			result = new SchoolClassInfo(item);
		}

		return result;
	}

}
