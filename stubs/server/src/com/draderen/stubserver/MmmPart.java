/*
 * Push-message (MMM) server part of the stand-in server (stands in for the MMM platform the push
 * messages library talks to). Its data is stubs/server/data/mmm/mmm.json; the dates there (rd, vd,
 * ts, pull sd, gf, gt) are seconds from the server's start, and image paths are made absolute.
 * Every call carries the app's apiKey and the device's mid:
 *   POST /mmm/checkin               keeps the device's data and token (JSON body), by mid
 *   GET  /mmm/inbox?since=s          campaigns received after s and still valid (checked-in devices)
 *   GET  /mmm/pull?screenId=n&since=s the screen's pull messages sent after s
 *   GET  /mmm/geofences?since=s      all groups and zones, the campaigns received after s
 *   GET  /mmm/img/<file>             an image of data/mmm/
 */
package com.draderen.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MmmPart implements StubServer.Part, HttpHandler {

	public static final String PATH = "/mmm/";

	/** The checked-in devices' last data, by mid. */
	private static final Map<String, JSONObject> devices = new ConcurrentHashMap<String, JSONObject>();
	private JSONObject data;

	@Override
	public void register() {
		devices.clear();
		try {
			long start = System.currentTimeMillis() / 1000;
			String base = "http://127.0.0.1:" + StubServer.port() + PATH + "img/";
			data = new JSONObject(new String(Files.readAllBytes(StubServer.dataFile("mmm/mmm.json").toPath()), StandardCharsets.UTF_8));
			absolute(data.getJSONArray("inbox"), start, base, "rd", "vd");
			absolute(data.getJSONArray("pull"), start, base, "ts", "sd", "vd");
			absolute(data.getJSONObject("geofences").getJSONArray("campaigns"), start, base, "gf", "gt", "rd");
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("mmm data", e);
		}
		StubServer.addContext(PATH, this);
	}

	/** The data the device with this mid sent at its last check-in, or null. */
	public static JSONObject device(String mid) {
		return devices.get(mid);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(PATH.length());
		Map<String, String> q = StubServer.query(exchange);
		try {
			if (path.startsWith("img/") && !path.contains("..")) {
				File file = StubServer.dataFile("mmm/" + path.substring(4));
				if (file.isFile()) StubServer.send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
				else StubServer.send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
			String mid = q.get("mid");
			if (!data.getString("apiKey").equals(q.get("apiKey")) || mid == null || mid.isEmpty()) {
				StubServer.send(exchange, 403, "text/plain", "unknown app or device".getBytes(StandardCharsets.UTF_8));
				return;
			}
			JSONObject answer = new JSONObject();
			if (path.equals("checkin") && exchange.getRequestMethod().equals("POST")) {
				JSONObject device = new JSONObject(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8));
				if (!mid.equals(device.optString("mid"))) {
					StubServer.send(exchange, 400, "text/plain", "mid differs from the device data".getBytes(StandardCharsets.UTF_8));
					return;
				}
				devices.put(mid, device);
				answer.put("status", "ok");
			} else if (!devices.containsKey(mid)) {
				StubServer.send(exchange, 403, "text/plain", "device not checked in".getBytes(StandardCharsets.UTF_8));
				return;
			} else if (path.equals("inbox")) {
				long now = System.currentTimeMillis() / 1000;
				answer.put("campaigns", select(data.getJSONArray("inbox"), "rd", since(q), "vd", now, -1));
			} else if (path.equals("pull")) {
				answer.put("messages", select(data.getJSONArray("pull"), "ts", since(q), null, 0, Integer.parseInt(q.get("screenId"))));
			} else if (path.equals("geofences")) {
				JSONObject geofences = data.getJSONObject("geofences");
				answer.put("groups", geofences.getJSONArray("groups"));
				answer.put("zones", geofences.getJSONArray("zones"));
				answer.put("campaigns", select(geofences.getJSONArray("campaigns"), "rd", since(q), null, 0, -1));
			} else {
				StubServer.send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
			StubServer.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (JSONException | NumberFormatException e) {
			StubServer.send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static long since(Map<String, String> q) {
		return q.containsKey("since") ? Long.parseLong(q.get("since")) : 0;
	}

	/** Items whose date field is after since, still valid at now (when validField is given), of the screen (when >= 0). */
	private static JSONArray select(JSONArray items, String dateField, long since, String validField, long now, int screenId) throws JSONException {
		JSONArray result = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (item.getLong(dateField) > since && (validField == null || item.getLong(validField) > now) && (screenId < 0 || item.getInt("si") == screenId)) {
				result.put(item);
			}
		}
		return result;
	}

	private static void absolute(JSONArray items, long start, String imageBase, String... dateFields) throws JSONException {
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			for (String field : dateFields) item.put(field, start + item.getLong(field));
			for (String field : new String[] { "iu", "tsd", "thd", "msd", "mhd", "psd", "phd" }) {
				if (item.has(field) && !item.getString(field).contains("://")) item.put(field, imageBase + item.getString(field));
			}
		}
	}
}
