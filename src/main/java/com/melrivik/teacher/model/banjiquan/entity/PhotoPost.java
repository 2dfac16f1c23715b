/*
 * Holds a post's content, its add time and its photos, which are parsed from the photos entry as
 * NoKeyItem items; parseList builds a list of posts from the list under a key.
 */
package com.melrivik.teacher.model.banjiquan.entity;

import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.adapter.NoKeyItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 班级相册
 * 
 * 
 */
public class PhotoPost extends MapBean {
	public String content = "";
	public String addTime = "";
	public ArrayList photos;

	public PhotoPost() {
	}

	public PhotoPost(Map map) {
		content = this.getString("content", map);
		addTime = this.getString("addtime", map);
		photos = NoKeyItem.parseList("photos", map);
	}

	public static ArrayList parseList(final String key, final Map data) {
		List items = getList(key, data);
		ArrayList result = null;

		// A missing or empty list gives null, so callers must check before iterating.
		if (items != null && items.size() > 0) {
			result = new ArrayList();
			for (Map item : (List<Map>) items) {
				result.add(new PhotoPost(item));
			}
		}

		return result;

	}

}
