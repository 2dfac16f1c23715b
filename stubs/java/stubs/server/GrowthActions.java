// Stand-in for the app's backend (the server behind .../api/app/<action>): the actions of the
// growth record (growup, othergrowup, sendgrowupinfo, delgrowup, addlike, addcomment, changebgpic, updateuser, __addfiles__).
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * A growth record is a record of table "growups" (seed_growth.json): child_id, uid (who wrote it),
 * content, height, weight, addtime ("yyyy-MM-dd HH:mm:ss"), photoinfo, likes (uids) and comments
 * ({uid, content, commenttime}); replies give it as model/growth/bean/GrowthItem reads it.
 * growup / othergrowup (child_id, addtime: "y-m-d", the records of that day and before; nowpage):
 * newest first, PAGE_SIZE a page. sendgrowupinfo (child_id, uid, content, height, weight,
 * photosinfo), delgrowup (id), addlike (id, uid; once a user), addcomment (id, uid, content),
 * changebgpic (id = user id, photosinfo: the user's backgroundpicinfo). Uploads (multipart, files
 * "filename[]"): __addfiles__ replies {"thumb":[url...],"original":[url...]} (the photosinfo the
 * app sends on); updateuser (id, type 1 child photo / 2 user avatar) replies {"thumb","photo"}.
 */
public class GrowthActions {

	static final int PAGE_SIZE = 10;

	static void register(StandInServer server) {
		server.register("growup", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				return StandInServer.ok(new JSONObject().put("data", page(request, store)));
			}
		});
		server.register("othergrowup", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONObject child = store.find("children", "id", String.valueOf(request.param("child_id")));
				if (child == null) {
					return StandInServer.fail("孩子不存在");
				}
				JSONObject photo = child.optJSONObject("photoinfo");
				JSONObject childData = new JSONObject().put("child_id", child.optString("id"))
						.put("birth", child.optString("birth"))
						.put("thumb", photo == null ? "" : photo.optString("childthumb"));
				return StandInServer.ok(new JSONObject().put("childdata", childData).put("data", page(request, store)));
			}
		});
		server.register("sendgrowupinfo", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				if (store.find("children", "id", String.valueOf(request.param("child_id"))) == null
						|| store.find("users", "id", String.valueOf(request.param("uid"))) == null) {
					return StandInServer.fail("孩子信息不存在");
				}
				JSONObject record = new JSONObject().put("child_id", request.param("child_id"))
						.put("uid", request.param("uid")).put("content", value(request, "content"))
						.put("height", value(request, "height")).put("weight", value(request, "weight"))
						.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
						.put("likes", new JSONArray()).put("comments", new JSONArray());
				String photos = request.param("photosinfo");
				if (photos != null && photos.startsWith("{")) {
					JSONArray thumbs = new JSONObject(photos).optJSONArray("thumb");
					JSONArray originals = new JSONObject(photos).optJSONArray("original");
					if (thumbs != null && thumbs.length() > 0 && originals != null) {
						JSONArray list = new JSONArray();
						for (int i = 0; i < originals.length(); i++) {
							list.put(new JSONObject().put("nokey", originals.getString(i)));
						}
						record.put("photoinfo", new JSONObject().put("id", store.newId()).put("url", thumbs.getString(0))
								.put("thumb", thumbs.getString(0)).put("photo", originals.optString(0))
								.put("original", list));
					}
				}
				store.insert("growups", record);
				return StandInServer.ok("发布成功");
			}
		});
		server.register("delgrowup", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				return store.remove("growups", request.param("id")) ? StandInServer.ok("删除成功")
						: StandInServer.fail("成长记录不存在");
			}
		});
		server.register("addlike", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONObject record = store.find("growups", "id", String.valueOf(request.param("id")));
				String uid = String.valueOf(request.param("uid"));
				if (record == null || store.find("users", "id", uid) == null) {
					return StandInServer.fail("成长记录不存在");
				}
				JSONArray likes = record.getJSONArray("likes");
				for (int i = 0; i < likes.length(); i++) {
					if (likes.getString(i).equals(uid)) {
						return StandInServer.fail("您已经赞过了");
					}
				}
				likes.put(uid);
				return StandInServer.ok("点赞成功");
			}
		});
		server.register("addcomment", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONObject record = store.find("growups", "id", String.valueOf(request.param("id")));
				if (record == null || store.find("users", "id", String.valueOf(request.param("uid"))) == null) {
					return StandInServer.fail("成长记录不存在");
				}
				if (value(request, "content").trim().length() == 0) {
					return StandInServer.fail("请输入评论内容");
				}
				record.getJSONArray("comments").put(new JSONObject().put("uid", request.param("uid"))
						.put("content", request.param("content"))
						.put("commenttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
				return StandInServer.ok("评论成功");
			}
		});
		server.register("changebgpic", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				JSONObject user = store.find("users", "id", String.valueOf(request.param("id")));
				String photos = request.param("photosinfo");
				if (user == null || photos == null || !photos.startsWith("{")) {
					return StandInServer.fail("更换背景失败");
				}
				JSONObject json = new JSONObject(photos);
				user.put("backgroundpicinfo", new JSONObject()
						.put("backgroundpicthumb", json.getJSONArray("thumb").optString(0))
						.put("backgroundpic", json.getJSONArray("original").optString(0)));
				return StandInServer.ok("更换成功");
			}
		});
		server.register("__addfiles__", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				List<String> urls = request.files("filename[]");
				if (urls.isEmpty()) {
					return StandInServer.fail("请选择图片");
				}
				return StandInServer.ok(new JSONObject().put("thumb", new JSONArray(urls)).put("original",
						new JSONArray(urls)));
			}
		});
		server.register("updateuser", new Action() {
			public JSONObject handle(Request request, Store store) throws Exception {
				List<String> urls = request.files("filename[]");
				String id = String.valueOf(request.param("id"));
				if (urls.isEmpty()) {
					return StandInServer.fail("请选择图片");
				}
				String url = urls.get(0);
				if ("1".equals(request.param("type")) && store.find("children", "id", id) != null) {
					store.find("children", "id", id).put("photoinfo",
							new JSONObject().put("childthumb", url).put("childphoto", url));
				} else if ("2".equals(request.param("type")) && store.find("users", "id", id) != null) {
					store.find("users", "id", id).put("photoinfo", new JSONObject().put("id", store.newId())
							.put("url", url).put("thumb", url).put("photo", url)
							.put("original", new JSONArray().put(new JSONObject().put("nokey", url))));
				} else {
					return StandInServer.fail("用户不存在");
				}
				return StandInServer.ok(new JSONObject().put("thumb", url).put("photo", url));
			}
		});
	}

	private static String value(Request request, String name) {
		String value = request.param(name);
		return value == null ? "" : value;
	}

	/** A date as a number yyyymmdd, from "y-m-d" or "yyyy-MM-dd HH:mm:ss". */
	static int day(String date) {
		String[] parts = date.trim().split("\\D+");
		return Integer.parseInt(parts[0]) * 10000 + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]);
	}

	/** The page nowpage of the child's records (up to the day addtime when given), newest first. */
	static JSONArray page(Request request, Store store) throws Exception {
		List<JSONObject> records = new ArrayList<JSONObject>();
		for (JSONObject record : store.findAll("growups", "child_id", String.valueOf(request.param("child_id")))) {
			if (request.param("addtime") == null || day(record.optString("addtime")) <= day(request.param("addtime"))) {
				records.add(record);
			}
		}
		Collections.sort(records, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				int byTime = b.optString("addtime").compareTo(a.optString("addtime"));
				return byTime != 0 ? byTime : b.optInt("id") - a.optInt("id");
			}
		});
		int page = request.param("nowpage") == null ? 1 : Integer.parseInt(request.param("nowpage"));
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < records.size() && i < page * PAGE_SIZE; i++) {
			list.put(record(store, records.get(i)));
		}
		return list;
	}

	/** A record as model/growth/bean/GrowthItem reads it. */
	static JSONObject record(Store store, JSONObject record) throws Exception {
		JSONObject author = store.find("users", "id", record.optString("uid"));
		JSONObject item = Store.pick(record, "id", "content", "addtime", "height", "weight", "photoinfo")
				.put("rolename", author == null ? "" : author.optString("rolename"));
		JSONArray likes = record.optJSONArray("likes"), heads = new JSONArray();
		for (int i = 0; likes != null && i < likes.length(); i++) {
			heads.put(new JSONObject().put("uid", likes.getString(i)).put("thumb", thumb(store, likes.getString(i))));
		}
		item.put("likeinfo", new JSONObject().put("liketotal", String.valueOf(heads.length())).put("headimg", heads));
		JSONArray comments = record.optJSONArray("comments"), data = new JSONArray();
		for (int i = 0; comments != null && i < comments.length(); i++) {
			JSONObject comment = comments.getJSONObject(i);
			JSONObject user = store.find("users", "id", comment.optString("uid"));
			data.put(Store.pick(comment, "uid", "content", "commenttime").put("thumb", thumb(store, comment.optString("uid")))
					.put("relative", user == null ? "" : user.optString("realname")));
		}
		return item.put("commentinfo", new JSONObject().put("commenttotal", String.valueOf(data.length()))
				.put("commentdata", data));
	}

	private static String thumb(Store store, String uid) {
		JSONObject user = store.find("users", "id", uid);
		JSONObject photo = user == null ? null : user.optJSONObject("photoinfo");
		return photo == null ? "" : photo.optString("thumb");
	}
}
