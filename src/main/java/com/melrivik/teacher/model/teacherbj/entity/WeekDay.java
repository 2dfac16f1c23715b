/*
 * Holds one date and its week string, parsed in bulk from a response list in the same way as the
 * other entity types.
 */
package com.melrivik.teacher.model.teacherbj.entity;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeekDay extends MapBean {
	public String date;
	public String week;

	public WeekDay() {
		super();
		date = "";
		week = "";
	}

	public WeekDay(Map map) {
		date = getString("date", map);
		week = getString("week", map);
	}

	public static ArrayList parseList(String name, Map map) {
		List list = getList(name, map);
		if (list != null && list.size() > 0) {
			ArrayList alist = new ArrayList();
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				Map temp = (Map) iterator.next();
				alist.add(new WeekDay(temp));
			}
			return alist;
		}
		return null;
	}

	/**
	 * Joins date and week with a single space, so date "a" and week "b" give the key "a b".
	 */
	@Override
	public String getKey() {
		return date + " " + week;
	}
}
