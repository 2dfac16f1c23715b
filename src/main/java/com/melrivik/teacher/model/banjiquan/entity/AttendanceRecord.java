/*
 * Builds attendance entries from parsed map data by reading attendancetime and is_arrive as
 * strings, and turns a list stored under a key into AttendanceRecord objects.
 */
package com.melrivik.teacher.model.banjiquan.entity;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 考勤信息
 * 
 * 
 */
public class AttendanceRecord extends MapBean {
	public String attendanceTime = "";
	public String isArrive = "";

	public AttendanceRecord() {
	}

	public AttendanceRecord(Map map) {
		attendanceTime = this.getString("attendancetime", map);
		isArrive = this.getString("is_arrive", map);

	}

	public static ArrayList parseList(final String key, final Map data) {
		List items = getList(key, data);
		ArrayList result = null;

		// Returns null, not an empty list, when the key has no list or the list is empty; each
		// element is cast to Map.
		if (items != null && items.size() > 0) {
			result = new ArrayList();
			for (Map item : (List<Map>) items) {
				result.add(new AttendanceRecord(item));
			}
		}

		return result;

	}
}
