/*
 * Weather part of the stand-in server (stands in for the weather service of the weather screen,
 * the manifest setting com.draderen.weather.HOST). Its data is data/weather/places.json: places
 * with the weather now and a week of days. Every answer is for the place nearest to lat/lon:
 *   GET /weather/data/2.5/weather?lat&lon&appid&lang&units       current weather
 *   GET /weather/data/2.5/forecast/daily?lat&lon&cnt&APPID&...   cnt days from today (at most 7)
 *   GET /weather/img/w/<icon>.png                                 an icon of data/weather/icons/
 * The key (appid or APPID) must be the data's apiKey, else 401. Descriptions follow lang (es, else
 * en); units metric gives Celsius, imperial Fahrenheit, none Kelvin.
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
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;

public class WeatherPart implements StubServer.Part, HttpHandler {

	public static final String PATH = "/weather/";

	@Override
	public void register() {
		StubServer.addContext(PATH, this);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(PATH.length());
		if (path.startsWith("img/w/") && !path.contains("..")) {
			File icon = StubServer.dataFile("weather/icons/" + path.substring(6));
			if (icon.isFile()) StubServer.send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
			else StubServer.send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		try {
			JSONObject data = new JSONObject(new String(Files.readAllBytes(StubServer.dataFile("weather/places.json").toPath()), StandardCharsets.UTF_8));
			Map<String, String> q = StubServer.query(exchange);
			String key = q.containsKey("appid") ? q.get("appid") : q.get("APPID");
			if (!data.getString("apiKey").equals(key)) {
				StubServer.send(exchange, 401, "application/json", "{\"cod\":401,\"message\":\"Invalid API key\"}".getBytes(StandardCharsets.UTF_8));
				return;
			}
			JSONObject place = nearest(data.getJSONArray("places"), Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lon")));
			String lang = "es".equals(q.get("lang")) ? "es" : "en";
			String units = q.get("units");
			JSONArray days = place.getJSONArray("days");
			JSONObject answer = new JSONObject();
			// The current-weather answer here holds only name, coord, one weather entry and main's
			// temp, temp_min and temp_max; the public weather API whose paths this copies also
			// sends fields such as dt, wind, main.humidity and main.pressure, which are absent
			// here.
			if (path.equals("data/2.5/weather")) {
				JSONObject today = days.getJSONObject(0);
				answer.put("name", place.getString("name"));
				answer.put("coord", new JSONObject().put("lat", place.getDouble("lat")).put("lon", place.getDouble("lon")));
				answer.put("weather", new JSONArray().put(sky(today, lang)));
				answer.put("main", new JSONObject().put("temp", temperature(place.getDouble("now"), units))
						.put("temp_min", temperature(today.getDouble("min"), units)).put("temp_max", temperature(today.getDouble("max"), units)));
			} else if (path.equals("data/2.5/forecast/daily")) {
				int count = Math.min(q.containsKey("cnt") ? Integer.parseInt(q.get("cnt")) : 7, days.length());
				long noon = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toEpochSecond(ZoneOffset.UTC) + 12 * 3600;
				JSONArray list = new JSONArray();
				for (int i = 0; i < count; i++) {
					JSONObject day = days.getJSONObject(i);
					// Each day here carries only dt, weather and temp with min and max; that API's
					// daily entries also give temp's day, night, eve and morn values and fields
					// such as humidity.
					list.put(new JSONObject().put("dt", noon + i * 86400L).put("weather", new JSONArray().put(sky(day, lang)))
							.put("temp", new JSONObject().put("min", temperature(day.getDouble("min"), units)).put("max", temperature(day.getDouble("max"), units))));
				}
				answer.put("city", new JSONObject().put("name", place.getString("name")));
				answer.put("cnt", count);
				answer.put("list", list);
			} else {
				StubServer.send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
			StubServer.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (JSONException | NumberFormatException | NullPointerException e) {
			StubServer.send(exchange, 400, "application/json", ("{\"cod\":400,\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The place at the shortest great-circle distance. */
	static JSONObject nearest(JSONArray places, double lat, double lon) throws JSONException {
		JSONObject best = null;
		double bestDistance = Double.MAX_VALUE;
		for (int i = 0; i < places.length(); i++) {
			JSONObject place = places.getJSONObject(i);
			double dLat = Math.toRadians(place.getDouble("lat") - lat);
			double dLon = Math.toRadians(place.getDouble("lon") - lon);
			double a = Math.pow(Math.sin(dLat / 2), 2)
					+ Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(place.getDouble("lat"))) * Math.pow(Math.sin(dLon / 2), 2);
			double distance = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
			if (distance < bestDistance) {
				bestDistance = distance;
				best = place;
			}
		}
		return best;
	}

	private static JSONObject sky(JSONObject day, String lang) throws JSONException {
		// A weather entry here has only description and icon, while that API's entries also carry
		// an id and a main group name.
		return new JSONObject().put("description", day.getString(lang)).put("icon", day.getString("icon"));
	}

	static double temperature(double celsius, String units) {
		if ("metric".equals(units)) return celsius;
		if ("imperial".equals(units)) return Math.round((celsius * 9 / 5 + 32) * 100) / 100.0;
		return Math.round((celsius + 273.15) * 100) / 100.0;
	}
}
