// Stand-in for the app's backend (the server behind .../api/app/<action>): the login,
// registration and password reset actions.
package stubs.server;

import com.easemob.chat.LocalIMServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * teacherlogin (principals role_id 2/3, teachers 4) and parentlogin (parents 5/6/7): params phone
 * and password; the reply's msg is the user as model/logon/bean/UserProfile reads it.
 * getrandcode (phone): makes a 6-digit SMS code, kept in the table "randcodes"; the SMS it would
 * send (phone and code) is printed on the console.
 * register (childname, birthday, sex, role_id 5/6, phone, password, randcode): adds the parent
 * and the child; msg {id, child_id}. resetpasswd (phone, password, randcode, oldpassword): sets the
 * password when the SMS code matches, or, with no code (the logged-in password change), when the
 * old password does. Both create or update
 * the user's IM account (phone and password) on the IM stand-in, as the real backend does.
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
		server.register("getrandcode", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				String phone = String.valueOf(request.param("phone"));
				JSONObject sent = store.find("randcodes", "phone", phone);
				if (sent == null) {
					sent = store.insert("randcodes", new JSONObject().put("phone", phone));
				}
				sent.put("code", String.valueOf(100000 + new Random().nextInt(900000)));
				System.out.println("SMS to " + phone + ": 验证码 " + sent.getString("code"));
				return StandInServer.ok("验证码已发送");
			}
		});
		server.register("register", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				String phone = String.valueOf(request.param("phone"));
				String role = String.valueOf(request.param("role_id"));
				if (!codeMatches(request, store)) {
					return StandInServer.fail("验证码错误");
				}
				for (JSONObject found : store.findAll("users", "phone", phone)) {
					if (Arrays.asList("5", "6", "7").contains(found.optString("role_id"))) {
						return StandInServer.fail("该手机号已注册");
					}
				}
				String roleName = "5".equals(role) ? "爸爸" : "妈妈";
				JSONObject user = store.insert("users", new JSONObject().put("phone", phone)
						.put("password", request.param("password")).put("role_id", role).put("rolename", roleName)
						.put("realname", request.param("childname") + roleName).put("school_id", ""));
				JSONObject child = store.insert("children", new JSONObject().put("childname", request.param("childname"))
						.put("birth", request.param("birthday")).put("sex", request.param("sex")).put("class_id", "")
						.put("school_id", "").put("is_bound", "0").put("parent_ids", new JSONArray().put(user.getString("id"))));
				LocalIMServer.getInstance().setPassword(phone, request.param("password"));
				return StandInServer.ok(new JSONObject().put("id", user.getString("id"))
						.put("child_id", child.getString("id")));
			}
		});
		server.register("resetpasswd", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				List<JSONObject> users = store.findAll("users", "phone", String.valueOf(request.param("phone")));
				if (users.isEmpty()) {
					return StandInServer.fail("用户不存在");
				}
				String code = request.param("randcode");
				if (code != null && code.length() > 0 && !codeMatches(request, store)) {
					return StandInServer.fail("验证码错误");
				}
				if ((code == null || code.length() == 0) && !hasPassword(users, request.param("oldpassword"))) {
					return StandInServer.fail("原密码输入错误");
				}
				for (JSONObject user : users) {
					user.put("password", request.param("password"));
				}
				LocalIMServer.getInstance().setPassword(users.get(0).getString("phone"), request.param("password"));
				return StandInServer.ok("");
			}
		});
	}

	/** Whether one of the users has that password. */
	static boolean hasPassword(List<JSONObject> users, String password) {
		for (JSONObject user : users) {
			if (user.optString("password").equals(password)) {
				return true;
			}
		}
		return false;
	}

	/** Whether randcode is the code last sent to phone; a matching code is used up. */
	static boolean codeMatches(Request request, Store store) throws Exception {
		JSONObject sent = store.find("randcodes", "phone", String.valueOf(request.param("phone")));
		String code = request.param("randcode");
		if (sent == null || code == null || code.length() == 0 || !code.equals(sent.optString("code"))) {
			return false;
		}
		sent.put("code", "");
		return true;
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
				"photoinfo", "newflag");
		JSONObject c = store.find("classes", "id", child.optString("class_id"));
		JSONObject school = store.find("schools", "id", child.optString("school_id"));
		info.put("classname", c == null ? "" : c.optString("name"));
		info.put("schoolname", school == null ? "" : school.optString("name"));
		return info;
	}
}
