// Stand-in for the app's backend (the server behind .../api/app/<action>): the actions of the
// IM user look-ups (getuser, getfamily).
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * getuser (param phone: an IM username is the login phone) and getfamily (param child_id: the
 * child's parents); each user as im/chatui/model/UserInfo reads it.
 */
public class ImActions {

	static void register(StandInServer server) {
		server.register("getuser", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONObject user = store.find("users", "phone", String.valueOf(request.param("phone")));
				if (user == null) {
					return StandInServer.fail("用户不存在");
				}
				return StandInServer.ok(userInfo(store, user));
			}
		});
		server.register("getfamily", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONObject child = store.find("children", "id", String.valueOf(request.param("child_id")));
				if (child == null) {
					return StandInServer.fail("孩子不存在");
				}
				JSONArray family = new JSONArray();
				for (int i = 0; i < child.getJSONArray("parent_ids").length(); i++) {
					JSONObject parent = store.find("users", "id", child.getJSONArray("parent_ids").getString(i));
					if (parent != null) {
						family.put(userInfo(store, parent));
					}
				}
				return StandInServer.ok(family);
			}
		});
	}

	/**
	 * phone, realname, thumb; a parent also carries the first child (child_id, childname,
	 * growupthumb) and its class; a teacher the names of the classes taught; a principal the school.
	 */
	static JSONObject userInfo(Store store, JSONObject user) throws Exception {
		JSONObject info = Store.pick(user, "phone", "realname");
		JSONObject photo = user.optJSONObject("photoinfo");
		info.put("thumb", photo == null ? "" : photo.optString("thumb"));
		String role = user.optString("role_id");
		if ("2".equals(role) || "3".equals(role)) {
			JSONObject school = store.find("schools", "id", user.optString("school_id"));
			info.put("schoolname", school == null ? "" : school.optString("name"));
		} else if ("4".equals(role)) {
			StringBuilder names = new StringBuilder();
			for (JSONObject c : store.findAll("classes", "teacher_ids", user.optString("id"))) {
				names.append(names.length() == 0 ? "" : "、").append(c.optString("name"));
			}
			info.put("classname", names.toString());
		} else {
			List<JSONObject> children = store.findAll("children", "parent_ids", user.optString("id"));
			if (!children.isEmpty()) {
				JSONObject child = children.get(0);
				JSONObject c = store.find("classes", "id", child.optString("class_id"));
				JSONObject childPhoto = child.optJSONObject("photoinfo");
				info.put("child_id", child.optString("id"));
				info.put("childname", child.optString("childname"));
				info.put("growupthumb", childPhoto == null ? "" : childPhoto.optString("childthumb"));
				info.put("classname", c == null ? "" : c.optString("name"));
			}
		}
		return info;
	}
}
