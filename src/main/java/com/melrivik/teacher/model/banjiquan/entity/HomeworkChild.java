/*
 * Holds a child's id, name, photo and homework id read from a map, and builds a list of these from
 * the list under a key, as NoticeInfo does for its issee entry.
 */
package com.melrivik.teacher.model.banjiquan.entity;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeworkChild extends MapBean {

	public String childId = "";

	public String childName = "";

	public String photo = "";
	public String homeworkId = "";

	public HomeworkChild() {
	}

	public HomeworkChild(Map map) {
		childId = this.getString("child_id", map);
		homeworkId = this.getString("homework_id", map);
		childName = this.getString("childname", map);
		photo = this.getString("photo", map);

	}

	public static ArrayList parseList(final String key, final Map data) {
		List items = getList(key, data);
		ArrayList result = null;

		// Returns null rather than an empty list when the list is missing or has no elements.
		if (items != null && items.size() > 0) {
			result = new ArrayList();
			for (Map item : (List<Map>) items) {
				result.add(new HomeworkChild(item));
			}
		}

		return result;

	}

}
