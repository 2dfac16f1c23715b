/*
 * Models a user record parsed from a response map with MapBean's getString, getMap and getList
 * helpers. The map keys are lowercase, such as "realname" and "child_id", and differ from the
 * field names. parseUser and parseUserList return null when there is nothing to parse, and an
 * empty list also gives null, so callers must check for null.
 */
package com.melrivik.teacher.im.chatui.model;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserInfo extends MapBean {
	public String phone = "";
	public String thumb = "";
	public String realName = "";

	public String className = "";
	public String schoolName = "";
	public String growUpThumb = "";

	public String childId = "";
	public String childName = "";

	public UserInfo() {

	}

	public UserInfo(Map data) {
		phone = getString("phone", data);
		thumb = getString("thumb", data);
		realName = getString("realname", data);

		className = getString("classname", data);
		schoolName = getString("schoolname", data);
		growUpThumb = getString("growupthumb", data);

		childId = getString("child_id", data);
		childName = getString("childname", data);
		
	}

	public static UserInfo parseUser(String key, Map result) {
		Map data = getMap(key, result);
		if (data != null) {
			return new UserInfo(data);
		} else {
			return null;
		}
	}

	public static ArrayList parseUserList(String key, Map resultData) {
		List list = getList(key, resultData);
		if (list != null && list.size() > 0) {
			ArrayList infoList = new ArrayList();
			for (Object o : list) {
				// Each list element must be a Map; any other element type throws
				// ClassCastException.
				infoList.add(new UserInfo((Map) o));
			}
			return infoList;
		} else {
			return null;
		}
	}
}
