// Stand-in for the app's backend (the server behind .../api/app/<action>): one request's fields.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields of a form or multipart POST. Uploaded files are already stored; files(name) gives
 * the URLs they are served back under.
 */
public class Request {

	public final String action;
	final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
	final Map<String, List<String>> files = new LinkedHashMap<String, List<String>>();

	Request(String action) {
		this.action = action;
	}

	void add(Map<String, List<String>> to, String name, String value) {
		List<String> values = to.get(name);
		if (values == null) {
			values = new ArrayList<String>();
			to.put(name, values);
		}
		values.add(value);
	}

	/** The first value of a text field, or null. */
	public String param(String name) {
		List<String> values = params.get(name);
		return values == null ? null : values.get(0);
	}

	/** Every value of a text field (empty when missing). */
	public List<String> params(String name) {
		List<String> values = params.get(name);
		return values == null ? new ArrayList<String>() : values;
	}

	/** The URLs of the files uploaded under a field (empty when none). */
	public List<String> files(String name) {
		List<String> values = files.get(name);
		return values == null ? new ArrayList<String>() : values;
	}
}
