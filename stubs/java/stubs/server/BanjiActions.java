// Stand-in for the app's backend (the server behind .../api/app/<action>): the actions of the
// class circle (model.banjiquan.request: notices, leave, attendance calendar, binding, homework, publishing).
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Articles (table articles: type, school_id, class_id, uid, title, content, addtime, photos,
 * readers) of the types 5 school notice, 6 class notice, 7 homework, 8 timetable, 9 menu, 10 class
 * album, 11 school news, 12 school event, 13 school album; homework handed in (homeworks), leave
 * applications (leaves), class binding codes (classcodes); the children's attendance is
 * TeachActions' table attendances (child_id, date "yyyy-M-d", is_arrive), and forwardgrowup adds
 * to GrowthActions' table growups. Lists page by nowpage, PAGE_SIZE rows a page.
 */
public class BanjiActions {

	static final int PAGE_SIZE = 10;
	/** Types published for a whole school; the others belong to one class. */
	static final List<String> SCHOOL_TYPES = Arrays.asList("5", "11", "12", "13");
	/** Types whose photoinfo is one album map; the others give a list of {nokey}. */
	static final List<String> ALBUM_TYPES = Arrays.asList("10", "13");

	static void register(StandInServer server) {
		// school_id, class_id, type, child_id, nowpage -> one page of articles, newest first
		server.register("articlelist", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				String schoolId = request.param("school_id"), classId = request.param("class_id");
				String type = request.param("type"), childId = request.param("child_id");
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject article : store.findAll("articles", "type", String.valueOf(type))) {
					if ((schoolId == null || schoolId.equals(article.optString("school_id")))
							&& (classId == null || classId.equals(article.optString("class_id")))) {
						found.add(article);
					}
				}
				JSONArray list = new JSONArray();
				for (JSONObject article : page(found, request.param("nowpage"))) {
					list.put(article(store, article, childId));
				}
				return StandInServer.ok(list);
			}
		});
		// uid, type, school_id (school types) or class_id (+ school_id), title, content, photosinfo
		server.register("sendarticle", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				String type = request.param("type"), schoolId = request.param("school_id");
				String classId = request.param("class_id");
				if (store.find("users", "id", String.valueOf(request.param("uid"))) == null) {
					return StandInServer.fail("用户不存在");
				}
				// Only the publishing role fills the scope: the principal a school, a teacher a class.
				if (SCHOOL_TYPES.contains(type) ? schoolId == null : classId == null) {
					return StandInServer.fail("没有发布权限");
				}
				if (schoolId == null) {
					JSONObject c = store.find("classes", "id", classId);
					schoolId = c == null ? "" : c.optString("school_id");
				}
				JSONObject article = new JSONObject().put("type", type).put("school_id", schoolId)
						.put("uid", request.param("uid")).put("title", text(request.param("title")))
						.put("content", text(request.param("content"))).put("addtime", now())
						.put("photos", photos(request.param("photosinfo"))).put("readers", new JSONArray());
				if (!SCHOOL_TYPES.contains(type)) {
					article.put("class_id", classId);
				}
				store.insert("articles", article);
				return StandInServer.ok(new JSONObject().put("id", article.getString("id")));
			}
		});
		// id -> the article is removed
		server.register("delarticle", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				return store.remove("articles", request.param("id")) ? StandInServer.ok(new JSONObject())
						: StandInServer.fail("文章不存在");
			}
		});
		// child_id, id -> the child is among the article's readers
		server.register("readarticle", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONObject article = store.find("articles", "id", String.valueOf(request.param("id")));
				if (article == null) {
					return StandInServer.fail("文章不存在");
				}
				if (!store.findAll("articles", "readers", String.valueOf(request.param("child_id"))).contains(article)) {
					article.getJSONArray("readers").put(request.param("child_id"));
				}
				return StandInServer.ok(new JSONObject());
			}
		});
		// uid, child_id, id (the homework), content, photosinfo -> the child's homework is stored
		server.register("submithomework", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONObject article = store.find("articles", "id", String.valueOf(request.param("id")));
				if (article == null || !"7".equals(article.optString("type"))) {
					return StandInServer.fail("作业不存在");
				}
				JSONObject homework = new JSONObject().put("article_id", article.getString("id"))
						.put("child_id", request.param("child_id")).put("uid", request.param("uid"))
						.put("content", text(request.param("content"))).put("addtime", now())
						.put("photos", photos(request.param("photosinfo")));
				store.insert("homeworks", homework);
				return StandInServer.ok(new JSONObject().put("id", homework.getString("id")));
			}
		});
		// id (the homework), child_id -> what the child handed in: [{content, addtime, photos}]
		server.register("homeworkdetail", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONArray list = new JSONArray();
				for (JSONObject homework : store.findAll("homeworks", "article_id", String.valueOf(request.param("id")))) {
					if (homework.optString("child_id").equals(request.param("child_id"))) {
						list.put(Store.pick(homework, "content", "addtime").put("photos", nokeys(homework)));
					}
				}
				return list.length() == 0 ? StandInServer.fail("还没有提交作业") : StandInServer.ok(list);
			}
		});
		// code -> {school: the school as schooldetail gives it, class:{class_id, classname}}
		server.register("getbound", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONObject code = store.find("classcodes", "code", String.valueOf(request.param("code")));
				JSONObject c = code == null ? null : store.find("classes", "id", code.optString("class_id"));
				if (c == null) {
					return StandInServer.fail("班级绑定号码不存在");
				}
				JSONObject school = store.find("schools", "id", c.optString("school_id"));
				return StandInServer.ok(new JSONObject().put("school", FindActions.school(store, school)).put("class",
						new JSONObject().put("class_id", c.optString("id")).put("classname", c.optString("name"))));
			}
		});
		// uid, child_id, class_id, starttime, endtime, causation, type, note -> a leave application
		server.register("addleave", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				if (store.find("children", "id", String.valueOf(request.param("child_id"))) == null) {
					return StandInServer.fail("请选择孩子");
				}
				JSONObject leave = new JSONObject();
				for (String field : new String[] { "uid", "child_id", "class_id", "starttime", "endtime", "causation", "type" }) {
					leave.put(field, request.param(field));
				}
				leave.put("note", text(request.param("note"))).put("addtime", now());
				store.insert("leaves", leave);
				return StandInServer.ok(new JSONObject().put("id", leave.getString("id")));
			}
		});
		// class_id or child_id, nowpage -> one page of leave applications, newest first
		server.register("leavelist", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				String classId = request.param("class_id"), childId = request.param("child_id");
				List<JSONObject> found = childId != null ? store.findAll("leaves", "child_id", childId)
						: store.findAll("leaves", "class_id", String.valueOf(classId));
				JSONArray list = new JSONArray();
				for (JSONObject leave : page(found, request.param("nowpage"))) {
					JSONObject child = store.find("children", "id", leave.optString("child_id"));
					JSONObject parent = store.find("users", "id", leave.optString("uid"));
					list.put(Store.pick(leave, "starttime", "endtime", "type", "note", "causation", "addtime")
							.put("leave_id", leave.getString("id"))
							.put("childname", child == null ? "" : child.optString("childname"))
							.put("parentname", parent == null ? "" : parent.optString("realname")));
				}
				return StandInServer.ok(list);
			}
		});
		// child_id -> {month, data:[{attendancetime, is_arrive}]} of the current month
		server.register("childattendance", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				Calendar today = Calendar.getInstance();
				JSONArray data = new JSONArray();
				for (JSONObject day : store.findAll("attendances", "child_id", String.valueOf(request.param("child_id")))) {
					String[] parts = day.optString("date").split("-");
					if (parts.length == 3 && Integer.parseInt(parts[0]) == today.get(Calendar.YEAR)
							&& Integer.parseInt(parts[1]) == today.get(Calendar.MONTH) + 1) {
						data.put(new JSONObject().put("attendancetime", day.optString("date"))
								.put("is_arrive", day.optString("is_arrive")));
					}
				}
				return StandInServer.ok(new JSONObject().put("month", String.valueOf(today.get(Calendar.MONTH) + 1))
						.put("data", data));
			}
		});
		// id (a class album), uid, child_id -> a growth record of the child holding the album's photos
		server.register("forwardgrowup", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONObject article = store.find("articles", "id", String.valueOf(request.param("id")));
				if (article == null || article.optJSONArray("photos") == null || article.getJSONArray("photos").length() == 0) {
					return StandInServer.fail("相册不存在");
				}
				if (store.find("children", "id", String.valueOf(request.param("child_id"))) == null) {
					return StandInServer.fail("孩子信息不存在");
				}
				// A record of GrowthActions' table growups, as sendgrowupinfo stores it.
				JSONArray nokeys = nokeys(article);
				String cover = nokeys.getJSONObject(0).getString("nokey");
				JSONObject record = new JSONObject().put("child_id", request.param("child_id"))
						.put("uid", request.param("uid")).put("content", article.optString("content"))
						.put("height", "").put("weight", "")
						.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
						.put("photoinfo", new JSONObject().put("id", store.newId()).put("url", cover).put("thumb", cover)
								.put("photo", cover).put("original", nokeys))
						.put("likes", new JSONArray()).put("comments", new JSONArray());
				store.insert("growups", record);
				return StandInServer.ok(new JSONObject().put("id", record.getString("id")));
			}
		});
	}

	/** An article as entity/NoticeInfo reads it; isdone for homework when childId is given. */
	static JSONObject article(Store store, JSONObject article, String childId) throws Exception {
		JSONObject item = Store.pick(article, "id", "title", "content", "addtime");
		JSONObject user = store.find("users", "id", article.optString("uid"));
		item.put("realname", user == null ? "" : user.optString("realname"));
		JSONArray nokeys = nokeys(article);
		if (ALBUM_TYPES.contains(article.optString("type"))) {
			String cover = nokeys.length() > 0 ? nokeys.getJSONObject(0).getString("nokey") : "";
			item.put("photoinfo", new JSONObject().put("id", article.getString("id")).put("url", cover)
					.put("thumb", cover).put("photo", cover).put("original", nokeys));
		} else {
			item.put("photoinfo", nokeys);
		}
		JSONArray seen = new JSONArray();
		if ("7".equals(article.optString("type"))) {
			// Homework shows who handed it in, and the child's own state.
			List<JSONObject> handedIn = store.findAll("homeworks", "article_id", article.getString("id"));
			for (JSONObject homework : handedIn) {
				seen.put(child(store, homework.optString("child_id")).put("homework_id", homework.getString("id")));
				if (homework.optString("child_id").equals(childId)) {
					item.put("isdone", "1");
				}
			}
			if (childId != null && !item.has("isdone")) {
				item.put("isdone", "2");
			}
		} else {
			JSONArray readers = article.optJSONArray("readers");
			for (int i = 0; readers != null && i < readers.length(); i++) {
				seen.put(child(store, readers.getString(i)));
			}
		}
		return item.put("issee", seen);
	}

	static JSONObject child(Store store, String childId) throws Exception {
		JSONObject child = store.find("children", "id", childId);
		JSONObject photo = child == null ? null : child.optJSONObject("photoinfo");
		return new JSONObject().put("child_id", childId).put("childname", child == null ? "" : child.optString("childname"))
				.put("photo", photo == null ? "" : photo.optString("childthumb"));
	}

	/** The record's photos (URLs) as [{nokey}]. */
	static JSONArray nokeys(JSONObject record) throws Exception {
		JSONArray nokeys = new JSONArray();
		JSONArray photos = record.optJSONArray("photos");
		for (int i = 0; photos != null && i < photos.length(); i++) {
			nokeys.put(new JSONObject().put("nokey", photos.getString(i)));
		}
		return nokeys;
	}

	/** The photo URLs of an upload's reply (the photosinfo text, see __addfiles__): its "original". */
	static JSONArray photos(String photosinfo) throws Exception {
		JSONArray original = photosinfo != null && photosinfo.trim().startsWith("{")
				? new JSONObject(photosinfo).optJSONArray("original") : null;
		return original != null ? original : new JSONArray();
	}

	/** Newest first (by addtime, then id); page 1 is the first PAGE_SIZE. */
	static List<JSONObject> page(List<JSONObject> records, String nowpage) {
		List<JSONObject> sorted = new ArrayList<JSONObject>(records);
		Collections.sort(sorted, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				int byTime = Long.compare(b.optLong("addtime"), a.optLong("addtime"));
				return byTime != 0 ? byTime : Long.compare(b.optLong("id"), a.optLong("id"));
			}
		});
		int page = nowpage == null ? 1 : Math.max(1, Integer.parseInt(nowpage));
		int from = Math.min(sorted.size(), (page - 1) * PAGE_SIZE);
		return sorted.subList(from, Math.min(sorted.size(), from + PAGE_SIZE));
	}

	static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	static String text(String value) {
		return value == null ? "" : value;
	}
}
