/*
 * Holds one application parsed from a response map, with every field starting as an empty string.
 */
package com.melrivik.teacher.model.schoolmanager.entity;

import android.text.TextUtils;

import com.melrivik.teacher.adapter.MapBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyItem extends MapBean {
	public String applyId = "";
	public String phone = "";
	public String addTime = "";
	public String childAge = "";
	public String childName = "";

	public ApplyItem() {
		super();
	}

	public ApplyItem(Map map) {
		super();
		applyId = getString("apply_id", map);
		phone = getString("phone", map);
		addTime = getString("addtime", map);
		childAge = getString("childage", map);
		// fall back to the alternative key spelling
		if(TextUtils.isEmpty(childAge)) {
			childAge = getString("chilage", map);
		}
		childName = getString("childname", map);
	}
	
	/**
	 * Wraps each map in the list under key as an ApplyItem. It returns null, not an empty list,
	 * when the list is absent or empty, so callers must check for null. ApplyListCallback treats
	 * that null as no data.
	 */
	public static ArrayList parseList(String key, Map map) {
		List list = MapBean.getList(key, map);
		if(list != null && list.size() > 0) {
			ArrayList applyList = new ArrayList();
			for(Map applyMap : (List<Map>)list) {
				applyList.add(new ApplyItem(applyMap));
			}
			return applyList;
		}
		return null;
	}
}
