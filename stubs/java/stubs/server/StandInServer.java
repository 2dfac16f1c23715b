// Stand-in for the app's backend: the HTTP server behind http://<host>/api/app/<action> that the
// app's requests (net.ApiRequest) and uploads (growth/api/ImageUploader) call. Run it and point
// the app at it with the system property api.server=<its URL>.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * POST /api/app/<action> (form or multipart) runs the action registered under that name and
 * answers {"status":"1","msg":...} or {"status":"0","msg":"<text>"}. Uploaded files are stored in
 * a temp dir and served back by GET /files/<name> (seed pictures come from the class-path folder
 * files/). Each action is one Action, registered by name in the constructor.
 */
public class StandInServer implements HttpHandler {

	private final Map<String, Action> actions = new HashMap<String, Action>();
	private final HttpServer server;
	private final File fileDir;
	private final Store store;

	private StandInServer(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		fileDir = Files.createTempDirectory("standin-files").toFile();
		store = new Store(getUrl());
		LogonActions.register(this);
		GrowthActions.register(this);
		BanjiActions.register(this);
		TeachActions.register(this);
		FindActions.register(this);
		ImActions.register(this);
		MyActions.register(this);
		server.createContext("/", this);
		server.setExecutor(Executors.newCachedThreadPool());
	}

	/** Starts a server on port (0: a free one). */
	public static StandInServer start(int port) throws Exception {
		StandInServer s = new StandInServer(port);
		s.server.start();
		return s;
	}

	public static void main(String[] args) throws Exception {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Stand-in server at " + s.getUrl());
	}

	public void register(String name, Action action) {
		actions.put(name, action);
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public Store getStore() {
		return store;
	}

	public void stop() {
		server.stop(0);
		((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
	}

	public static JSONObject ok(Object msg) throws Exception {
		return new JSONObject().put("status", "1").put("msg", msg);
	}

	public static JSONObject fail(String msg) throws Exception {
		return new JSONObject().put("status", "0").put("msg", msg);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
				serveFile(exchange, path.substring("/files/".length()));
			} else if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("/api/app/")) {
				Request request = read(exchange, path.substring("/api/app/".length()));
				Action action = actions.get(request.action);
				JSONObject reply;
				if (action == null) {
					reply = fail("unknown action: " + request.action);
				} else {
					synchronized (store) {
						reply = action.handle(request, store);
					}
				}
				send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes("UTF-8"));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		}
	}

	private void serveFile(HttpExchange exchange, String name) throws IOException {
		File file = new File(fileDir, name);
		InputStream in = file.isFile() ? Files.newInputStream(file.toPath())
				: StandInServer.class.getClassLoader().getResourceAsStream("files/" + name);
		if (in == null) {
			send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
			return;
		}
		byte[] data = readAll(in);
		send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
	}

	private Request read(HttpExchange exchange, String action) throws Exception {
		Request request = new Request(action);
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			readMultipart(request, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
		} else {
			for (String pair : new String(body, "UTF-8").split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					request.add(request.params, URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return request;
	}

	private void readMultipart(Request request, byte[] body, String boundary) throws Exception {
		String text = new String(body, "ISO-8859-1");
		String delimiter = "--" + boundary;
		int at = text.indexOf(delimiter);
		while (at >= 0) {
			int start = at + delimiter.length();
			if (text.startsWith("--", start)) {
				break;
			}
			int next = text.indexOf("\r\n" + delimiter, start);
			if (next < 0) {
				break;
			}
			String part = text.substring(start + 2, next);
			int split = part.indexOf("\r\n\r\n");
			String headers = part.substring(0, split);
			String content = part.substring(split + 4);
			String name = headerField(headers, "name");
			String fileName = headerField(headers, "filename");
			if (fileName == null) {
				request.add(request.params, name, new String(content.getBytes("ISO-8859-1"), "UTF-8"));
			} else {
				int dot = fileName.lastIndexOf('.');
				String stored = store.newId() + (dot >= 0 ? fileName.substring(dot) : "");
				OutputStream out = new FileOutputStream(new File(fileDir, stored));
				out.write(content.getBytes("ISO-8859-1"));
				out.close();
				request.add(request.files, name, getUrl() + "/files/" + stored);
			}
			at = next + 2;
		}
	}

	private static String headerField(String headers, String field) {
		String key = " " + field + "=\"";
		int i = headers.indexOf(key);
		if (i < 0) {
			key = ";" + field + "=\"";
			i = headers.indexOf(key);
		}
		if (i < 0) {
			return null;
		}
		int start = i + key.length();
		return headers.substring(start, headers.indexOf('"', start));
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}
}
