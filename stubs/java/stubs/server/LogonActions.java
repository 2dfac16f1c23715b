// Stand-in for the app's backend (the server behind .../api/app/<action>): the login actions.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * teacherlogin (principals role_id 2/3, teachers 4) and parentlogin (parents 5/6/7): params phone
 * and password; the reply's msg is the user as model/logon/bean/UserProfile reads it.
 */
public class LogonActions {

	static void register(StandInServer server) {
		server.register("teacherlogin", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				return login(request, store, Arrays.asList("2", "3", "4"));
			}
		});
		server.register("parentlogin", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				return login(request, store, Arrays.asList("5", "6", "7"));
			}
		});
	}

	static JSONObject login(Request request, Store store, List<String> roles) throws Exception {
		JSONObject user = null;
		for (JSONObject found : store.findAll("users", "phone", String.valueOf(request.param("phone")))) {
			if (roles.contains(found.optString("role_id"))) {
				user = found;
			}
		}
		if (user == null) {
			return StandInServer.fail("用户不存在");
		}
		if (!user.optString("password").equals(request.param("password"))) {
			return StandInServer.fail("密码错误");
		}
		return StandInServer.ok(profile(store, user));
	}

	/** The user record as UserProfile(Map) and its beans read it. */
	public static JSONObject profile(Store store, JSONObject user) throws Exception {
		JSONObject profile = Store.pick(user, "id", "realname", "role_id", "rolename", "school_id",
				"photoinfo", "backgroundpicinfo");
		JSONObject school = store.find("schools", "id", user.optString("school_id"));
		profile.put("schoolname", school == null ? "" : school.optString("name"));
		String role = user.optString("role_id");
		if ("2".equals(role) || "3".equals(role)) {
			JSONArray schools = new JSONArray();
			if (school != null) {
				schools.put(Store.pick(school, "id", "name").put("classinfo",
						classes(store.findAll("classes", "school_id", school.optString("id")))));
			}
			profile.put("schoolinfo", schools);
		} else if ("4".equals(role)) {
			profile.put("classinfo", classes(store.findAll("classes", "teacher_ids", user.optString("id"))));
		} else {
			JSONArray children = new JSONArray();
			for (JSONObject child : store.findAll("children", "parent_ids", user.optString("id"))) {
				children.put(child(store, child));
			}
			profile.put("childinfo", children);
		}
		return profile;
	}

	static JSONArray classes(List<JSONObject> classes) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject c : classes) {
			list.put(Store.pick(c, "id", "grade", "name"));
		}
		return list;
	}

	/** A child as logon/bean/ChildInfo reads it. */
	public static JSONObject child(Store store, JSONObject child) throws Exception {
		JSONObject info = Store.pick(child, "id", "childname", "birth", "class_id", "is_bound", "school_id",
				"photoinfo");
		JSONObject c = store.find("classes", "id", child.optString("class_id"));
		JSONObject school = store.find("schools", "id", child.optString("school_id"));
		info.put("classname", c == null ? "" : c.optString("name"));
		info.put("schoolname", school == null ? "" : school.optString("name"));
		return info;
	}
}
