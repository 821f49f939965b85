/*
 * Stand-in for the app server http://appserver.example/MobiSoft/, which can't be had here.
 * An in-process HTTP server on 127.0.0.1 that serves the lists, channels, ads and weather of
 * stubs/data.json and the pictures of stubs/upload/. The app reaches it through the JVM's
 * proxy setting, which start() points at it; the app's URLs stay as they are.
 */
package appserver;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class AppServer {
	private static final String ROOT = "/MobiSoft/";
	private final Path dir;
	private final HttpServer server;
	/** Endpoint name, then id, then the records (an array) or the one answer (an object). */
	private final JsonObject data;

	private AppServer(Path dir) throws IOException {
		this.dir = dir;
		try (Reader reader = Files.newBufferedReader(dir.resolve("data.json"))) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(ROOT, this::handle);
	}

	/** Starts the server on a free port of this machine and sends the JVM's HTTP through it. */
	public static AppServer start() throws IOException {
		AppServer appServer = new AppServer(Paths.get("stubs"));
		appServer.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(appServer.server.getAddress().getPort()));
		return appServer;
	}

	public void stop() {
		server.stop(0);
	}

	/** The served data; a test may change it, e.g. remove an endpoint so that it answers 404. */
	public JsonObject data() {
		return data;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(ROOT.length());
		byte[] body = null;
		if (name.startsWith("upload/")) {
			Path file = dir.resolve(name);
			if (Files.isRegularFile(file)) {
				body = Files.readAllBytes(file);
			}
		} else if (data.has(name)) {
			body = answer(data.getAsJsonObject(name), query(exchange.getRequestURI().getRawQuery()))
					.toString().getBytes(StandardCharsets.UTF_8);
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The records of id in area (empty or absent: all areas), page `page` of `size` records. */
	private static JsonElement answer(JsonObject endpoint, Map<String, String> query) {
		JsonElement records = endpoint.get(query.getOrDefault("id", ""));
		if (records == null) {
			return new JsonArray();
		}
		if (!records.isJsonArray()) {
			return records;
		}
		String area = query.getOrDefault("area", "");
		JsonArray inArea = new JsonArray();
		for (JsonElement record : records.getAsJsonArray()) {
			JsonElement recordArea = record.getAsJsonObject().get("area");
			if (area.isEmpty() || (recordArea != null && area.equals(recordArea.getAsString()))) {
				inArea.add(record);
			}
		}
		if (!query.containsKey("size")) {
			return inArea;
		}
		int size = Integer.parseInt(query.get("size"));
		int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size;
		JsonArray page = new JsonArray();
		for (int i = from; i < Math.min(from + size, inArea.size()); i++) {
			page.add(inArea.get(i));
		}
		return page;
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}
}
