/*
 * Builds a school from a response map. It reads the school's plain fields, its photo list and four
 * optional articles, and each article reads its photos under its own list key. parseSchoolList
 * turns a list of maps into School objects.
 */
package com.melrivik.teacher.model.find.bean;

import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.adapter.NoKeyItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class School extends MapBean {
	public String schoolId ="";
	public String schoolName="";
	public String address = "";
	public String tel = "";
	public String website = "";
	public String latitude = "";
	public String longitude = "";
	public ArrayList photos;//学校照片
	public Article introduce;//学校介绍
	public Article lesson;//教学内容
	public Article team;//教师团队
	public Article food;//食谱介绍
	public School(){
		
	}
	public School(Map map){
		schoolId = getString("school_id",map);
		schoolName = getString("schoolname",map);
		address = getString("address",map);
		tel = getString("tel",map);
		website = getString("web",map);
		latitude = getString("lat",map);
		longitude = getString("lng",map);
		photos = NoKeyItem.parseList("schoolphotos",map);
		introduce = Article.parseArticle("introduce",map,"introducephotos");
		lesson = Article.parseArticle("lesson",map, "lessonphotos");
		team = Article.parseArticle("team",map,"teamphotos");
		food = Article.parseArticle("food",map,"foodphotos");
	}
	
	
	public static School parseSchool(String key,Map map){
		Map m = getMap(key, map);
		// Returns null when the map has no nested map under the key.
		return m == null ? null : new School(m);
	}
	
	public static ArrayList parseSchoolList(String key,Map map){
		List msg_list = getList(key, map);
		// A missing or empty list gives null rather than an empty list, so callers must check for
		// null. Each element must be a Map.
		if(msg_list != null && msg_list.size() > 0){
			ArrayList list = new ArrayList();
			for(Object msg : msg_list){
				list.add(new School((Map)msg));
			}
			return list;
		}
		return null;
	}

	@Override
	public String getKey() {
		return schoolName;
	}
	
}
