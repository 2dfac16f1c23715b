/*
 * Holds the version, is_update flag and url from the version reply. parse looks up a nested map
 * under the given key and returns null when there is none, so callers must check the result. The
 * no-argument constructor leaves all three fields as empty strings.
 */
package com.melrivik.teacher.model.my.version;

import com.melrivik.teacher.adapter.MapBean;

import java.util.Map;

public class VersionInfo extends MapBean{
	public VersionInfo(){
		
	}
	
	public VersionInfo(Map map){
		this.version = getString("version",map);
		this.isUpdate = getString("is_update",map);
		this.url = getString("url",map);
	}
	
	public String version = "";
	public String isUpdate = "";
	public String url = "";
	
	public static VersionInfo parse(String key,Map map){
		Map aMap = getMap(key,map);
		VersionInfo info = null;
		if(aMap != null){
			info = new VersionInfo(aMap);
		}
		return info;
	}
}
