// Stand-in for the app's backend (the server behind .../api/app/<action>): its in-memory data.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The data, loaded from the class-path resource seed.json: one JSON array a table (users,
 * schools, classes, children, ...). "${server}" in the seed is replaced by the server's URL.
 * Actions read and change the records in place; nothing is written back.
 */
public class Store {

	private final JSONObject tables;
	private int lastId = 0;

	Store(String serverUrl) throws Exception {
		tables = read("seed.json", serverUrl);
		// Each part of the app may add its own seed file; its records join the tables of the same name.
		for (String part : new String[] { "growth", "banji", "teach", "find", "im", "my" }) {
			JSONObject more = read("seed_" + part + ".json", serverUrl);
			for (Iterator<String> names = more.keys(); names.hasNext();) {
				String name = names.next();
				JSONArray records = more.getJSONArray(name);
				for (int i = 0; i < records.length(); i++) {
					table(name).put(records.get(i));
				}
			}
		}
		for (Iterator<String> names = tables.keys(); names.hasNext();) {
			JSONArray records = tables.getJSONArray(names.next());
			for (int i = 0; i < records.length(); i++) {
				lastId = Math.max(lastId, records.getJSONObject(i).optInt("id", 0));
			}
		}
	}

	private static JSONObject read(String resource, String serverUrl) throws Exception {
		InputStream in = Store.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			return new JSONObject();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return new JSONObject(out.toString("UTF-8").replace("${server}", serverUrl));
	}

	/** The records of a table (an empty table is made when missing). */
	public JSONArray table(String name) {
		JSONArray table = tables.optJSONArray(name);
		if (table == null) {
			table = new JSONArray();
			try {
				tables.put(name, table);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return table;
	}

	/** The first record whose field equals value, or null. */
	public JSONObject find(String table, String field, String value) {
		List<JSONObject> found = findAll(table, field, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Every record whose field equals value, or whose array field contains it. */
	public List<JSONObject> findAll(String table, String field, String value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray records = table(table);
		for (int i = 0; i < records.length(); i++) {
			JSONObject record = records.optJSONObject(i);
			Object held = record.opt(field);
			if (held instanceof JSONArray) {
				JSONArray values = (JSONArray) held;
				for (int j = 0; j < values.length(); j++) {
					if (values.optString(j).equals(value)) {
						found.add(record);
						break;
					}
				}
			} else if (held != null && held.toString().equals(value)) {
				found.add(record);
			}
		}
		return found;
	}

	/** Removes the record with that "id"; false when there is none. */
	public boolean remove(String table, String id) {
		JSONArray records = table(table);
		for (int i = 0; i < records.length(); i++) {
			if (records.optJSONObject(i).optString("id").equals(id)) {
				records.remove(i);
				return true;
			}
		}
		return false;
	}

	/** Adds a record with a new "id" and returns it. */
	public JSONObject insert(String table, JSONObject record) throws Exception {
		record.put("id", newId());
		table(table).put(record);
		return record;
	}

	/** A new id, unique in this store. */
	public synchronized String newId() {
		return String.valueOf(++lastId);
	}

	/** A copy of record with only the named fields (missing ones left out). */
	public static JSONObject pick(JSONObject record, String... fields) throws Exception {
		JSONObject copy = new JSONObject();
		for (String field : fields) {
			if (record.has(field)) {
				copy.put(field, record.get(field));
			}
		}
		return copy;
	}
}
