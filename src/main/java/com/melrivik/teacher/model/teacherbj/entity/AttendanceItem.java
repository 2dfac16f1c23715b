/*
 * Represents one child's attendance mark, read from a response map and later written back by the
 * add and update tasks, which send only childId and isArrive.
 */
package com.melrivik.teacher.model.teacherbj.entity;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AttendanceItem extends MapBean {
	public String childId;
	public String isArrive;
	public String childName;
	public String thumb;

	public AttendanceItem() {
		super();
		childId = "";
		isArrive = "";
		childName = "";
		thumb = "";
	}

	public AttendanceItem(Map map) {
		childId = getString("child_id", map);
		isArrive = getString("is_arrive", map);
		childName = getString("childname", map);
		thumb = getString("thumb", map);
	}

	/**
	 * Turns each map in the named list into an AttendanceItem; a null or empty list gives null,
	 * not an empty ArrayList, so callers must check for null.
	 */
	public static ArrayList parseList(String name, Map map) {
		List list = getList(name, map);
		if (list != null && list.size() > 0) {
			ArrayList alist = new ArrayList();
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				Map temp = (Map) iterator.next();
				alist.add(new AttendanceItem(temp));
			}
			return alist;
		}
		return null;
	}
}
