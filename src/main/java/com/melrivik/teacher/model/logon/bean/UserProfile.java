/*
 * Builds the logged-in user's profile from the msg map of a login response: identity strings, a
 * roleType derived from roleId, and nested photo, school, class, child and background data. Both
 * login callbacks store the result as the application session. The index fields, selectedClassId
 * and remark are not set here and keep their 0 or empty defaults.
 */
package com.melrivik.teacher.model.logon.bean;

import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.adapter.Photo;

import java.util.ArrayList;
import java.util.Map;

public class UserProfile extends MapBean {

	// ------------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------------
	public UserProfile() {

	}

	public UserProfile(Map remote) {
		userId = getString("id", remote);
		realName = getString("realname", remote);
		roleId = getString("role_id", remote);
		roleName = getString("rolename", remote);
		schoolId = getString("school_id", remote);
		schoolName = getString("schoolname", remote);

		// roleType groups role ids as follows: 2 or 3 give 1, 4 gives 2, and 5 to 7 give 3.
		// Anything else, including an empty roleId, gives -1; for example, role_id "6" yields 3.
		if ("2".equals(roleId) || "3".equals(roleId)) {
			roleType = 1;
		} else if ("4".equals(roleId)) {
			roleType = 2;
		} else if ("5".equals(roleId) || "6".equals(roleId)
				|| "7".equals(roleId)) {
			roleType = 3;
		} else
			roleType = -1;
		// Each nested value can be null when the response lacks it; the three lists are also null
		// when the response sends an empty list.
		photoInfo = Photo.parse("photoinfo", remote);
		schools = SchoolInfo.parseList("schoolinfo", remote);
		// These classes come from the profile's own classinfo entry and are separate from the
		// classes inside each SchoolInfo.
		classes = ClassInfo.parseList("classinfo", remote);
		children = ChildInfo.parseList("childinfo", remote);
		backgroundInfo = BackgroundInfo.parse("backgroundpicinfo", remote);
	}

	// ------------------------------------------------------------------------------
	// Properties
	// ------------------------------------------------------------------------------
	public String userId = "";
	public String realName = "";
	public String roleId = "";
	public int roleType = -1;
	public String roleName = "";
	public String schoolId = "";
	public String schoolName = "";
	public int childIndex = 0;
	public int schoolIndex = 0;
	public int classIndex = 0;
	public String selectedClassId = "";
	public String remark = "";
	public ArrayList schools;
	public ArrayList classes;
	public ArrayList children;
	public Photo photoInfo;
	public BackgroundInfo backgroundInfo;

}
