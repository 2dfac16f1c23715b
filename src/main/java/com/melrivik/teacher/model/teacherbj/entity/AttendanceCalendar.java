/*
 * Holds one attendance page read from a response map: the status and page-date strings, plus
 * AttendanceItem and WeekDay lists parsed from its "data" and "dateinfo" keys.
 */
package com.melrivik.teacher.model.teacherbj.entity;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.Map;

public class AttendanceCalendar extends MapBean {
	public ArrayList data;
	public ArrayList dateInfo;
	public String nowStatus;
	public String nowPageDate;

	public AttendanceCalendar() {
		super();
	}

	public AttendanceCalendar(Map map) {
		nowStatus = getString("nowstatus", map);
		nowPageDate = getString("nowpagedate", map);
		data = AttendanceItem.parseList("data", map);
		dateInfo = WeekDay.parseList("dateinfo", map);
	}

	/**
	 * Yields null when getMap finds nothing under key, and AttendanceListCallback treats that null
	 * as a failure.
	 */
	public static AttendanceCalendar parse(String key, Map map) {
		Map temp = getMap(key, map);
		return temp != null ? new AttendanceCalendar(temp) : null;
	}
}
