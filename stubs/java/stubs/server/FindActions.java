// Stand-in for the app's backend (the server behind .../api/app/<action>): the actions of the
// find schools (school lists, detail, visit applications, class binding).
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * getschoollist (is_hot, province_id, city_id, area_id, keyword; region ids as in the app's asset
 * region.sql), schooldetail (school_id), getapply (phone, childname, childage, school_id; stored
 * in table "applies", which the principal's applylist reads) and classbound (id, child_id, class_id;
 * a join request stored in table "bound_requests", which the class teacher answers). A school is its record in "schools" plus the
 * record of the same school_id in "school_profiles" (seed_find.json), as model/find/bean/School
 * reads it.
 */
public class FindActions {

	static void register(StandInServer server) {
		server.register("getschoollist", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				String keyword = request.param("keyword");
				JSONArray list = new JSONArray();
				JSONArray schools = store.table("schools");
				for (int i = 0; i < schools.length(); i++) {
					JSONObject school = school(store, schools.getJSONObject(i));
					if (matches(request, school, "is_hot") && matches(request, school, "province_id")
							&& matches(request, school, "city_id") && matches(request, school, "area_id")
							&& (keyword == null || school.optString("schoolname").contains(keyword))) {
						list.put(school);
					}
				}
				return StandInServer.ok(list);
			}
		});
		server.register("schooldetail", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONObject school = store.find("schools", "id", String.valueOf(request.param("school_id")));
				return school == null ? StandInServer.fail("学校不存在") : StandInServer.ok(school(store, school));
			}
		});
		server.register("getapply", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				if (store.find("schools", "id", String.valueOf(request.param("school_id"))) == null) {
					return StandInServer.fail("学校不存在");
				}
				store.insert("applies", new JSONObject().put("school_id", request.param("school_id"))
						.put("phone", request.param("phone")).put("childname", request.param("childname"))
						.put("childage", request.param("childage")).put("addtime", now()));
				return StandInServer.ok("申请已发送");
			}
		});
		server.register("classbound", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONObject c = store.find("classes", "id", String.valueOf(request.param("class_id")));
				JSONObject child = store.find("children", "id", String.valueOf(request.param("child_id")));
				JSONObject user = store.find("users", "id", String.valueOf(request.param("id")));
				if (c == null) {
					return StandInServer.fail("班级不存在");
				}
				if (child == null || user == null) {
					return StandInServer.fail("孩子信息不存在");
				}
				// Pending ("3") until the class teacher answers it (TeachActions: applayboundlist, childbound).
				store.insert("bound_requests", new JSONObject().put("uid", user.optString("id"))
						.put("child_id", child.optString("id")).put("class_id", c.optString("id"))
						.put("status", "3").put("addtime", now()));
				return StandInServer.ok("申请绑定已提交");
			}
		});
	}

	/** A school as model/find/bean/School reads it (also the "school" of getbound's reply). */
	public static JSONObject school(Store store, JSONObject record) throws Exception {
		JSONObject school = new JSONObject().put("school_id", record.optString("id"))
				.put("schoolname", record.optString("name"));
		JSONObject profile = store.find("school_profiles", "school_id", record.optString("id"));
		for (JSONObject from : new JSONObject[] { record, profile == null ? new JSONObject() : profile }) {
			for (Iterator<String> fields = from.keys(); fields.hasNext();) {
				String field = fields.next();
				if (!"id".equals(field) && !"name".equals(field) && !school.has(field)) {
					school.put(field, from.get(field));
				}
			}
		}
		return school;
	}

	/** True when the request leaves the field out or asks for the school's value. */
	static boolean matches(Request request, JSONObject school, String field) {
		return request.param(field) == null || request.param(field).equals(school.optString(field));
	}

	static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
