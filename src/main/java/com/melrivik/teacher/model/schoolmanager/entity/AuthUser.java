/*
 * Holds a user id and real name parsed from a response map, plus a checked flag that parsing never
 * sets.
 */
package com.melrivik.teacher.model.schoolmanager.entity;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AuthUser extends MapBean {
	public String id = "";
	public String realName = "";
	public boolean checked = false;

	public AuthUser() {
		super();
	}

	public AuthUser(Map map) {
		super();
		id = getString("id", map);
		realName = getString("realname", map);
	}
	
	/**
	 * Returns null for an absent or empty list, otherwise one AuthUser per map, each with checked
	 * false.
	 */
	public static ArrayList parseList(String key, Map map) {
		List list = MapBean.getList(key, map);
		if(list != null && list.size() > 0) {
			ArrayList userList = new ArrayList();
			for(Map userMap : (List<Map>)list) {
				userList.add(new AuthUser(userMap));
			}
			return userList;
		}
		return null;
	}
}
