package com.melrivik.teacher.model.teacherbj.entity;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One child's bind request from the apply list. The map constructor reads the response keys named
 * below; classId never comes from the map.
 */
public class ChildInfo extends MapBean {

	public String className;
	public String relative;
	public String childName;
	public String childId;
	public String thumb;
	public String status;
	public String addTime;
	public String recordId;
	public String uid;
	public String classId;

	public ChildInfo() {
		super();
		className = "";
		relative = "";
		childName = "";
		childId = "";
		thumb = "";
		status = "";
		addTime = "";
		recordId = "";
		uid = "";
		classId = "";
	}

	/**
	 * Builds from one response entry. Key names differ from field names: "id" becomes recordId,
	 * "addtime" becomes addTime, "child_id" becomes childId.
	 */
	public ChildInfo(Map map) {
		recordId = getString("id", map);
		status = getString("status", map);
		addTime = getString("addtime", map);
		className = getString("classname", map);
		relative = getString("relative", map);
		childName = getString("childname", map);
		childId = getString("child_id", map);
		thumb = getString("thumb", map);
		uid = getString("uid", map);
		// Always empty here. ChildBindTask sends classId as class_id, so a caller sets it before
		// binding.
		classId = "";
	}

	/**
	 * Returns null, not an empty list, when the list is absent or has no entries. Each element
	 * must be a Map or the cast throws.
	 */
	public static ArrayList parseList(String name, Map map) {
		List list = getList(name, map);
		if (list != null && list.size() > 0) {
			ArrayList alist = new ArrayList();
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				Map temp = (Map) iterator.next();
				alist.add(new ChildInfo(temp));
			}
			return alist;
		}
		return null;
	}
}
