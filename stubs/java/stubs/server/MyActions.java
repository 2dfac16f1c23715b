// Stand-in for the app's backend (the server behind .../api/app/<action>): the actions of the
// mine screens (version, add child, invite, password).
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * getversion (type, roletype "1" parents / "2" staff, version): msg is the record of table
 * "versions" (seed_my.json) for that type and roletype, {version, is_update "1" optional / "2"
 * forced, url}, as model/my/version/VersionInfo reads it. addchild (uid, childname, birthday in
 * epoch seconds, sex, photosinfo: the __addfiles__ reply) adds a child of that parent, with no class
 * yet. validate (id = inviter, child_id, phone, relative) stores an invitation of table "invites".
 */
public class MyActions {

	static void register(StandInServer server) {
		server.register("getversion", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				for (JSONObject version : store.findAll("versions", "type", String.valueOf(request.param("type")))) {
					if (version.optString("roletype").equals(request.param("roletype"))) {
						return StandInServer.ok(Store.pick(version, "version", "is_update", "url"));
					}
				}
				return StandInServer.fail("没有版本信息");
			}
		});
		server.register("addchild", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				String uid = String.valueOf(request.param("uid"));
				String name = request.param("childname");
				String photos = request.param("photosinfo");
				if (store.find("users", "id", uid) == null) {
					return StandInServer.fail("用户不存在");
				}
				if (name == null || name.trim().length() == 0 || request.param("birthday") == null) {
					return StandInServer.fail("请输入孩子信息");
				}
				JSONObject child = new JSONObject().put("childname", name).put("sex", request.param("sex"))
						.put("birth", new SimpleDateFormat("yyyy-MM-dd")
								.format(new Date(Long.parseLong(request.param("birthday")) * 1000)))
						.put("class_id", "").put("school_id", "").put("is_bound", "0")
						.put("parent_ids", new JSONArray().put(uid));
				if (photos != null && photos.startsWith("{")) {
					JSONObject json = new JSONObject(photos);
					child.put("photoinfo", new JSONObject().put("childthumb", json.getJSONArray("thumb").optString(0))
							.put("childphoto", json.getJSONArray("original").optString(0)));
				}
				store.insert("children", child);
				return StandInServer.ok("添加成功");
			}
		});
		server.register("validate", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				String uid = String.valueOf(request.param("id"));
				String phone = request.param("phone");
				JSONObject child = store.find("children", "id", String.valueOf(request.param("child_id")));
				if (child == null || !store.findAll("children", "parent_ids", uid).contains(child)) {
					return StandInServer.fail("孩子信息不存在");
				}
				if (phone == null || !phone.matches("1\\d{10}")) {
					return StandInServer.fail("请输入正确的手机号码");
				}
				for (JSONObject user : store.findAll("users", "phone", phone)) {
					if (store.findAll("children", "parent_ids", user.optString("id")).contains(child)) {
						return StandInServer.fail("该成员已是家庭成员");
					}
				}
				store.insert("invites", new JSONObject().put("uid", uid).put("child_id", child.optString("id"))
						.put("phone", phone).put("relative", request.param("relative")));
				return StandInServer.ok("邀请已发送");
			}
		});
	}
}
