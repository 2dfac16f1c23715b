// Stand-in for the app's backend (the server behind .../api/app/<action>): the actions of the
// teacher's class menu, attendance, join requests and school management.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Tables: bound_requests (join-class requests: id, uid, child_id, class_id, status "3" pending /
 * "1" agreed / "2" refused, addtime in seconds), attendances (one record a child and day: id,
 * child_id, class_id, date "yyyy-M-d", is_arrive "0" unset / "1" arrived / "2" late / "3" leave,
 * user_id), applies (visit applications: id, school_id, phone, childname, childage, addtime).
 */
public class TeachActions {

	static final int PAGE_SIZE = 10;
	static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	static void register(StandInServer server) {
		// applayboundlist(class_id): the class's join requests, newest first.
		server.register("applayboundlist", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONArray list = new JSONArray();
				for (JSONObject r : newestFirst(store.findAll("bound_requests", "class_id",
						String.valueOf(request.param("class_id"))))) {
					JSONObject child = store.find("children", "id", r.optString("child_id"));
					JSONObject c = store.find("classes", "id", r.optString("class_id"));
					JSONObject parent = store.find("users", "id", r.optString("uid"));
					JSONObject photo = child == null ? null : child.optJSONObject("photoinfo");
					list.put(Store.pick(r, "id", "status", "addtime", "child_id", "uid")
							.put("childname", child == null ? "" : child.optString("childname"))
							.put("classname", c == null ? "" : c.optString("name"))
							.put("relative", parent == null ? "" : parent.optString("rolename"))
							.put("thumb", photo == null ? "" : photo.optString("childthumb")));
				}
				return StandInServer.ok(list);
			}
		});
		// childbound(is_bound, child_id, id, uid, class_id): "1" agrees (the child joins the class,
		// the parent becomes its parent), "2" refuses. Only a pending request can be answered.
		server.register("childbound", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONObject r = store.find("bound_requests", "id", String.valueOf(request.param("id")));
				String answer = request.param("is_bound");
				if (r == null || !"3".equals(r.optString("status"))) {
					return StandInServer.fail("申请不存在或已处理");
				}
				if (!"1".equals(answer) && !"2".equals(answer)) {
					return StandInServer.fail("参数错误");
				}
				r.put("status", answer);
				if ("1".equals(answer)) {
					JSONObject child = store.find("children", "id", r.optString("child_id"));
					if (child != null) {
						child.put("class_id", r.optString("class_id")).put("is_bound", "1");
						if (!store.findAll("children", "parent_ids", r.optString("uid")).contains(child)) {
							child.append("parent_ids", r.optString("uid"));
						}
					}
				}
				return StandInServer.ok("");
			}
		});
		// attendancelist(id, class_id, date): the class's children with the day's states, whether
		// the day is taken yet (nowstatus "1": not yet) and the days from three before to three after.
		server.register("attendancelist", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				String classId = String.valueOf(request.param("class_id"));
				Calendar day = day(request.param("date"));
				String date = format(day);
				boolean taken = false;
				JSONArray data = new JSONArray();
				for (JSONObject child : store.findAll("children", "class_id", classId)) {
					JSONObject record = record(store, child.optString("id"), date);
					taken |= record != null;
					JSONObject photo = child.optJSONObject("photoinfo");
					data.put(new JSONObject().put("child_id", child.optString("id"))
							.put("is_arrive", record == null ? "0" : record.optString("is_arrive"))
							.put("childname", child.optString("childname"))
							.put("thumb", photo == null ? "" : photo.optString("childthumb")));
				}
				JSONArray dates = new JSONArray();
				for (int i = -3; i <= 3; i++) {
					Calendar d = (Calendar) day.clone();
					d.add(Calendar.DAY_OF_MONTH, i);
					dates.put(new JSONObject().put("date", format(d)).put("week", WEEK[d.get(Calendar.DAY_OF_WEEK) - 1]));
				}
				return StandInServer.ok(new JSONObject().put("nowstatus", taken ? "2" : "1")
						.put("nowpagedate", date).put("data", data).put("dateinfo", dates));
			}
		});
		// addattendance(id, data, date): stores the day's state of each child (again: replaces it).
		server.register("addattendance", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				return attendance(request, store, false);
			}
		});
		// updateattendance(id, data, date): changes the states of a day already taken.
		server.register("updateattendance", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				return attendance(request, store, true);
			}
		});
		// applylist(school_id, nowpage): one page of the school's visit applications, newest first.
		server.register("applylist", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				List<JSONObject> all = newestFirst(store.findAll("applies", "school_id",
						String.valueOf(request.param("school_id"))));
				int page = 1;
				try {
					page = Math.max(1, Integer.parseInt(request.param("nowpage")));
				} catch (NumberFormatException e) {
					// no page: the first
				}
				JSONArray data = new JSONArray();
				for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
					JSONObject a = all.get(i);
					data.put(Store.pick(a, "phone", "addtime", "childage", "childname").put("apply_id", a.optString("id")));
				}
				return StandInServer.ok(new JSONObject().put("data", data));
			}
		});
		// delapply(apply_ids): deletes the applications with the ids of the JSON array; fails when
		// none of them is found.
		server.register("delapply", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONArray ids = new JSONArray(String.valueOf(request.param("apply_ids")));
				boolean found = false;
				for (int i = 0; i < ids.length(); i++) {
					found |= store.remove("applies", ids.optString(i));
				}
				return found ? StandInServer.ok("") : StandInServer.fail("申请不存在");
			}
		});
		// authlist(school_id): the school's teachers, who may be granted management rights.
		server.register("authlist", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONArray list = new JSONArray();
				for (JSONObject user : store.findAll("users", "school_id", String.valueOf(request.param("school_id")))) {
					if ("4".equals(user.optString("role_id"))) {
						list.put(Store.pick(user, "id", "realname"));
					}
				}
				return StandInServer.ok(list);
			}
		});
		// authuser(ids): grants the users of the JSON array management rights (role 3, 管理员).
		server.register("authuser", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONArray ids = new JSONArray(String.valueOf(request.param("ids")));
				if (ids.length() == 0) {
					return StandInServer.fail("请选择需要授权的对象");
				}
				for (int i = 0; i < ids.length(); i++) {
					JSONObject user = store.find("users", "id", ids.optString(i));
					if (user == null) {
						return StandInServer.fail("用户不存在");
					}
					user.put("role_id", "3").put("rolename", "管理员");
				}
				return StandInServer.ok("");
			}
		});
	}

	static JSONObject attendance(Request request, Store store, boolean update) throws Exception {
		String date = format(day(request.param("date")));
		JSONArray data = new JSONArray(String.valueOf(request.param("data")));
		if (data.length() == 0) {
			return StandInServer.fail("考勤信息为空");
		}
		if (update && record(store, data.getJSONObject(0).optString("child_id"), date) == null) {
			return StandInServer.fail("当天还没有考勤");
		}
		for (int i = 0; i < data.length(); i++) {
			JSONObject entry = data.getJSONObject(i);
			JSONObject child = store.find("children", "id", entry.optString("child_id"));
			if (child == null) {
				return StandInServer.fail("孩子不存在");
			}
			JSONObject record = record(store, child.optString("id"), date);
			if (record == null) {
				record = store.insert("attendances", new JSONObject().put("child_id", child.optString("id"))
						.put("class_id", child.optString("class_id")).put("date", date));
			}
			record.put("is_arrive", entry.optString("is_arrive")).put("user_id", String.valueOf(request.param("id")));
		}
		return StandInServer.ok("");
	}

	/** The attendance record of a child on a day, or null. */
	static JSONObject record(Store store, String childId, String date) {
		for (JSONObject record : store.findAll("attendances", "child_id", childId)) {
			if (date.equals(record.optString("date"))) {
				return record;
			}
		}
		return null;
	}

	/** The day of a "yyyy-M-d" date (today when missing). */
	static Calendar day(String date) {
		Calendar day = Calendar.getInstance();
		String[] parts = date == null ? new String[0] : date.split("\\D+");
		day.clear();
		if (parts.length >= 3) {
			day.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
		} else {
			Calendar now = Calendar.getInstance();
			day.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		}
		return day;
	}

	/** The date as the app writes it (DateUtils.formatDate): "2015-3-8". */
	static String format(Calendar day) {
		return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
	}

	static List<JSONObject> newestFirst(List<JSONObject> records) {
		List<JSONObject> sorted = new ArrayList<JSONObject>(records);
		Collections.sort(sorted, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.optLong("addtime"), a.optLong("addtime"));
			}
		});
		return sorted;
	}
}
