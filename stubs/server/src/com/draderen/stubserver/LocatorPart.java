/*
 * Station locator part of the stand-in server. Stands in for the station search service and for
 * the driving-directions host, from the stations in data/locator/estaciones.json and the toll
 * plazas in data/locator/peajes.json:
 *   GET /stations/distance?lat=&lng=&km=   the stations within km of the point, nearest first,
 *                                           each with "distancia" (km, decimal comma)
 *   GET /stations/route?latFrom=&lonFrom=&latTo=&lonTo=
 *                                           the stations within ROUTE_KM of the way between the
 *                                           two points, in order from the start
 *   GET /maps/api/directions/json?origin=&destination=&...
 *                                           a route between two places ("lat,lng", or a town or
 *                                           province of the station data): a straight road in
 *                                           steps of at most STEP_KM, its distance, time at
 *                                           SPEED_KMH and encoded polylines; a step passing
 *                                           within ROUTE_KM of a toll plaza says "peajes".
 */
package com.draderen.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocatorPart implements StubServer.Part {

	static final double ROUTE_KM = 5;
	static final double STEP_KM = 20;
	static final double SPEED_KMH = 100;

	/** One JSON service: the answer to a request's query parameters. */
	private interface Service {
		String answer(Map<String, String> query) throws JSONException;
	}

	@Override
	public void register() {
		add("/stations/distance", q -> {
			double[] at = { Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng")) };
			double km = Double.parseDouble(q.get("km"));
			List<Object[]> found = new ArrayList<Object[]>();
			for (JSONObject station : stations()) {
				double d = km(at, position(station));
				if (d <= km) {
					found.add(new Object[] { d, station });
				}
			}
			return stationsAnswer(found);
		});
		add("/stations/route", q -> {
			double[] from = { Double.parseDouble(q.get("latFrom")), Double.parseDouble(q.get("lonFrom")) };
			double[] to = { Double.parseDouble(q.get("latTo")), Double.parseDouble(q.get("lonTo")) };
			List<Object[]> found = new ArrayList<Object[]>();
			for (JSONObject station : stations()) {
				if (kmToSegment(position(station), from, to) <= ROUTE_KM) {
					found.add(new Object[] { km(from, position(station)), station });
				}
			}
			return stationsAnswer(found);
		});
		// Unlike the public directions service, this route does not follow roads, and it only
		// finds places given as "lat,lng" or as a town or province of the station data, where the
		// public service geocodes any address. Every query parameter other than origin and
		// destination, such as mode, language or an API key, is ignored here, whereas the public
		// service uses them.
		add("/maps/api/directions/json", q -> directions(q.get("origin"), q.get("destination")).toString());
	}

	private static void add(String path, final Service service) {
		StubServer.addContext(path, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					StubServer.send(exchange, 200, "application/json; charset=UTF-8",
							service.answer(StubServer.query(exchange)).getBytes(StandardCharsets.UTF_8));
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}

	static JSONObject directions(String origin, String destination) throws JSONException {
		double[] from = place(origin);
		double[] to = place(destination);
		JSONObject answer = new JSONObject();
		if (from == null || to == null) {
			return answer.put("status", "NOT_FOUND").put("routes", new JSONArray());
		}
		double total = km(from, to);
		int steps = Math.max(1, (int) Math.ceil(total / STEP_KM));
		List<double[]> points = new ArrayList<double[]>();
		for (int i = 0; i <= steps; i++) {
			double f = (double) i / steps;
			points.add(new double[] { from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f });
		}
		JSONArray stepArray = new JSONArray();
		for (int i = 0; i < steps; i++) {
			// Every step says to go on toward the destination, or names a toll plaza on the
			// motorway, where the public service gives a turn-by-turn instruction for each step.
			String instruction = "Contin\u00faa hacia <b>" + destination + "</b>";
			for (JSONObject toll : read("peajes.json")) {
				double[] at = { toll.getDouble("latitude"), toll.getDouble("longitude") };
				if (kmToSegment(at, points.get(i), points.get(i + 1)) <= ROUTE_KM) {
					instruction = "Contin\u00faa por la autopista de peajes (<b>" + toll.getString("nombre") + "</b>)";
				}
			}
			stepArray.put(new JSONObject().put("html_instructions", instruction)
					.put("polyline", new JSONObject().put("points", encode(points.subList(i, i + 2)))));
		}
		int minutes = (int) Math.round(total / SPEED_KMH * 60);
		JSONObject leg = new JSONObject()
				.put("distance", new JSONObject().put("text", String.format(Locale.GERMANY, "%.1f km", total)).put("value", Math.round(total * 1000)))
				.put("duration", new JSONObject().put("text", minutes >= 60 ? (minutes / 60) + " h " + (minutes % 60) + " min" : minutes + " min")
						.put("value", minutes * 60))
				.put("steps", stepArray);
		JSONObject route = new JSONObject().put("legs", new JSONArray().put(leg))
				.put("overview_polyline", new JSONObject().put("points", encode(points)));
		return answer.put("status", "OK").put("routes", new JSONArray().put(route));
	}

	/** "lat,lng", or the mean position of the stations of a town (else a province) named in the text. */
	static double[] place(String text) throws JSONException {
		if (text == null) {
			return null;
		}
		String[] parts = text.split(",");
		try {
			return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
		} catch (RuntimeException notCoordinates) {
			// a place name
		}
		String wanted = plain(text);
		for (String key : new String[] { "mun", "prov" }) {
			double lat = 0, lng = 0;
			int n = 0;
			for (JSONObject station : stations()) {
				if (wanted.contains(plain(station.getString(key)))) {
					double[] p = position(station);
					lat += p[0];
					lng += p[1];
					n++;
				}
			}
			if (n > 0) {
				return new double[] { lat / n, lng / n };
			}
		}
		return null;
	}

	private static String stationsAnswer(List<Object[]> found) throws JSONException {
		found.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
		JSONArray answer = new JSONArray();
		for (Object[] f : found) {
			JSONObject station = new JSONObject(f[1].toString());
			answer.put(station.put("distancia", String.format(Locale.GERMANY, "%.2f", (Double) f[0])));
		}
		return answer.toString();
	}

	static List<JSONObject> stations() throws JSONException {
		return read("estaciones.json");
	}

	private static List<JSONObject> read(String name) throws JSONException {
		try {
			JSONArray array = new JSONArray(new String(Files.readAllBytes(StubServer.dataFile("locator/" + name).toPath()), StandardCharsets.UTF_8));
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getJSONObject(i));
			}
			return list;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static double[] position(JSONObject station) throws JSONException {
		JSONObject g = station.getJSONObject("gometry");
		return new double[] { Double.parseDouble(g.getString("latitude")), Double.parseDouble(g.getString("longitude")) };
	}

	private static String plain(String s) {
		return Normalizer.normalize(s.toLowerCase(Locale.ROOT), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/** Great-circle distance in km. */
	static double km(double[] a, double[] b) {
		double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(h));
	}

	/** Distance in km from p to the segment a-b, on a local flat projection. */
	static double kmToSegment(double[] p, double[] a, double[] b) {
		double kx = 111.32 * Math.cos(Math.toRadians((a[0] + b[0]) / 2)), ky = 110.57;
		double bx = (b[1] - a[1]) * kx, by = (b[0] - a[0]) * ky, px = (p[1] - a[1]) * kx, py = (p[0] - a[0]) * ky;
		double len = bx * bx + by * by;
		double t = len == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len));
		return Math.hypot(px - t * bx, py - t * by);
	}

	/** The encoded polyline format: each coordinate in 1e-5 degrees, as a delta from the previous. */
	static String encode(List<double[]> points) {
		StringBuilder out = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		for (double[] p : points) {
			long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
			encodeValue(lat - lastLat, out);
			encodeValue(lng - lastLng, out);
			lastLat = lat;
			lastLng = lng;
		}
		return out.toString();
	}

	private static void encodeValue(long v, StringBuilder out) {
		v = v < 0 ? ~(v << 1) : v << 1;
		while (v >= 0x20) {
			out.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		out.append((char) (v + 63));
	}
}
