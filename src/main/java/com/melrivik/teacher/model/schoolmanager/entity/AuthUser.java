package com.melrivik.teacher.model.schoolmanager.entity;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AuthUser extends MapBean {
	public String id = "";
	public String realName = "";
	/**
	 * Client-side selection flag; neither constructor reads it from the map.
	 */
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
	 * Same contract as ApplyItem.parseList: null instead of an empty list.
	 */
	public static ArrayList parseList(String key, Map map) {
		List s = MapBean.getList(key, map);
		if(s != null && s.size() > 0) {
			ArrayList classList = new ArrayList();
			for(Map classMap : (List<Map>)s) {
				classList.add(new AuthUser(classMap));
			}
			return classList;
		}
		return null;
	}
}
