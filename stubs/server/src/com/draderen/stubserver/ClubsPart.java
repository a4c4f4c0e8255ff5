/*
 * The stand-in server's part for the two loyalty clubs (stands in for the SmartClub and TuClubDisa
 * SOAP services and the transactions JSON service). Its data, stubs/server/data/clubs/clubs.json,
 * holds each club's cards (password, points, client code), catalogue and gift
 * cheques, and the clients' transactions. It logs in, registers a card (its password is "sent" by
 * SMS: kept in the outbox), lists the catalogue, redeems (takes the points), lists the cheques,
 * makes a cheque's PDF, and answers the client code and the transactions between two dates with
 * the request signature checked. The method names are those of the app's bundled content.
 */
package com.draderen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ClubsPart implements StubServer.Part {

	private static final String IMAGES = "/clubs/img/";
	private static JsonObject data;
	/** The transactions service's method names: clientCode, recent and history. */
	private static final Map<String, String> methods = new HashMap<String, String>();
	/** SMS sent to new members: mobile number and text. */
	public static final List<String[]> outbox = new ArrayList<String[]>();

	/** Reloads the data: cards, points and outbox as the data file has them. */
	public static synchronized void reset() {
		try (Reader in = new InputStreamReader(Files.newInputStream(StubServer.dataFile("clubs/clubs.json").toPath()), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(in).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		outbox.clear();
	}

	/** The card as the server keeps it (points, password), or null. */
	public static synchronized JsonObject card(String club, String number) {
		for (JsonElement card : data.getAsJsonObject(club).getAsJsonArray("cards")) {
			if (card.getAsJsonObject().get("card").getAsString().equals(number)) {
				return card.getAsJsonObject();
			}
		}
		return null;
	}

	/** The method names and namespaces come from the app's bundled "webservices" content. */
	@Override
	public void register() {
		reset();
		JsonObject ws;
		try (Reader in = new InputStreamReader(Files.newInputStream(new java.io.File(StubServer.root(),
				"src/main/assets/lottusse/shell_shellapp_1_webservices").toPath()), StandardCharsets.UTF_8)) {
			ws = JsonParser.parseReader(in).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		JsonObject shell = ws.getAsJsonObject("urlShellSoap"), disa = ws.getAsJsonObject("urlClubDisa");
		soap(shell, "urlUser", "method5", request -> login("smartclub", request));
		soap(shell, "urlUser", "method1", request -> newCard("smartclub", request));
		soap(shell, "urlUser", "method6V1", request -> cheques("smartclub", request));
		soap(shell, "urlUser", "method7V1", request -> chequePdf("smartclub", request));
		soap(shell, "urlCatalogo", "method5", request -> catalogue("smartclub"));
		soap(shell, "urlCanjeo", "method", request -> redeem("smartclub", request));
		soap(disa, "urlPuntosTarjeta", "method", request -> login("disa", request));
		soap(disa, "urlPuntosTarjeta", "method1V1", request -> cheques("disa", request));
		soap(disa, "urlPuntosTarjeta", "method2V1", request -> chequePdf("disa", request));
		soap(disa, "urlProductos", "method", request -> catalogue("disa"));
		soap(disa, "urlCanjeo", "method", request -> redeem("disa", request));
		JsonObject transactions = ws.getAsJsonObject("transacciones");
		methods.put("clientCode", transactions.getAsJsonObject("urlCodCliente").get("method").getAsString());
		methods.put("recent", transactions.getAsJsonObject("urlTransacciones").get("method1").getAsString());
		methods.put("history", transactions.getAsJsonObject("urlTransacciones").get("method2").getAsString());
		StubServer.addContext(java.net.URI.create(transactions.getAsJsonObject("urlCodCliente").get("namespace").getAsString()).getPath(),
				new TransactionsHandler());
		// The product pictures: the app's placeholder art.
		StubServer.addContext(IMAGES, exchange -> {
			java.io.File file = new java.io.File(StubServer.root(), "src/main/res/drawable/"
					+ new java.io.File(exchange.getRequestURI().getPath()).getName());
			if (file.isFile()) {
				StubServer.send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
			} else {
				StubServer.send(exchange, 404, "text/plain", new byte[0]);
			}
		});
	}

	private static synchronized String login(String club, SoapService.Request request) {
		JsonObject card = card(club, String.valueOf(request.param("NumTarjeta")));
		if (card == null || !card.get("password").getAsString().equals(request.param("Password"))) {
			return SoapService.el("Puntos", 0);
		}
		return SoapService.el("NumeroTarjeta", card.get("card").getAsString()) + SoapService.el("Puntos", card.get("points").getAsInt());
	}

	private static synchronized String catalogue(String club) {
		StringBuilder xml = new StringBuilder();
		for (JsonElement category : data.getAsJsonObject(club).getAsJsonArray("catalogue")) {
			xml.append(toXml("CategoriaProductos", category));
		}
		return xml.toString();
	}

	/** "0" redeemed, "1" too few points, "2" unknown card or reference. */
	private static synchronized String redeem(String club, SoapService.Request request) {
		JsonObject card = card(club, String.valueOf(request.param("NumeroTarjeta")));
		String reference = String.valueOf(request.param("Referencia")).trim();
		if (card == null) {
			return "2";
		}
		for (JsonElement category : data.getAsJsonObject(club).getAsJsonArray("catalogue")) {
			for (JsonElement p : category.getAsJsonObject().getAsJsonArray("productosRefCanjeableWeb")) {
				JsonObject product = p.getAsJsonObject();
				if (!product.get("Visible").getAsString().equals("true") || !product.get("CanjeableWeb").getAsString().equals("true")) {
					continue;
				}
				for (String ref : product.get("Referencias").getAsString().split(";")) {
					String[] f = ref.split("\\|");
					if (f[0].trim().equals(reference)) {
						int needed = Integer.parseInt(f[1].trim());
						int points = card.get("points").getAsInt();
						if (points < needed) {
							return "1";
						}
						card.addProperty("points", points - needed);
						return "0";
					}
				}
			}
		}
		return "2";
	}

	private static synchronized JsonArray prizes(String club, String number) {
		JsonObject prizes = data.getAsJsonObject(club).getAsJsonObject("cheques");
		return prizes.has(number) ? prizes.getAsJsonArray(number) : new JsonArray();
	}

	private static String cheques(String club, SoapService.Request request) {
		StringBuilder xml = new StringBuilder();
		for (JsonElement prize : prizes(club, String.valueOf(request.param("numeroTarjeta")))) {
			xml.append(toXml("PremioUser", prize));
		}
		return xml.toString();
	}

	private static String chequePdf(String club, SoapService.Request request) {
		for (JsonElement p : prizes(club, String.valueOf(request.param("numeroTarjeta")))) {
			JsonObject prize = p.getAsJsonObject();
			if (prize.get("IdPremio").getAsString().equals(request.param("idPremio"))
					&& prize.get("codigoPromocion").getAsString().equals(request.param("codPromocion"))) {
				byte[] pdf = pdf("Cheque regalo " + prize.get("Codigo").getAsString(), prize.get("descripcionRegalo").getAsString(),
						"Tarjeta " + request.param("numeroTarjeta"), "Codigo de promocion " + prize.get("codigoPromocion").getAsString(),
						"Asignado el " + prize.get("FechaAsignacion").getAsString());
				return SoapService.el("Pdf", Base64.getEncoder().encodeToString(pdf));
			}
		}
		return SoapService.el("Error", "No existe el cheque");
	}

	/** "0" registered, "1" the card is already registered, "2" a required field is missing or wrong. */
	private static synchronized String newCard(String club, SoapService.Request request) {
		String number = String.valueOf(request.param("NumTarjeta")).trim();
		for (String field : new String[] { "Nombre", "Apellido1", "NumDocumento", "FechaNacimiento", "Movil", "Email" }) {
			if (request.param(field) == null || request.param(field).trim().isEmpty()) {
				return "2";
			}
		}
		if (!number.matches("\\d{17}") || !"true".equals(request.param("AceptaProteccionDatos"))) {
			return "2";
		}
		if (card(club, number) != null) {
			return "1";
		}
		JsonArray cards = data.getAsJsonObject(club).getAsJsonArray("cards");
		String password = String.format("%04d", new Random().nextInt(10000));
		JsonObject card = new JsonObject();
		card.addProperty("card", number);
		card.addProperty("password", password);
		card.addProperty("points", 0);
		card.addProperty("client", "N" + number);
		for (Map.Entry<String, String> field : request.params.entrySet()) {
			card.addProperty(field.getKey(), field.getValue());
		}
		cards.add(card);
		outbox.add(new String[] { request.param("Movil"), "Su contraseña del club: " + password });
		return "0";
	}

	/** An element per object member, repeated elements for an array's items, text otherwise. */
	private static String toXml(String name, JsonElement value) {
		if (value.isJsonPrimitive() && name.equals("ImagenCompleta")) {
			try {
				return SoapService.el(name, "http://127.0.0.1:" + StubServer.port() + IMAGES + value.getAsString());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		} else if (value.isJsonPrimitive()) {
			return SoapService.el(name, value.getAsString());
		}
		StringBuilder xml = new StringBuilder("<" + name + ">");
		if (value.isJsonArray()) {
			for (JsonElement item : value.getAsJsonArray()) {
				xml.append(toXml("ProductoRef", item));
			}
		} else {
			for (Map.Entry<String, JsonElement> member : value.getAsJsonObject().entrySet()) {
				xml.append(toXml(member.getKey(), member.getValue()));
			}
		}
		return xml.append("</" + name + ">").toString();
	}

	private static void soap(JsonObject section, String service, String method, SoapService.Handler handler) {
		JsonObject config = section.getAsJsonObject(service);
		SoapService.register(config.get("namespace").getAsString() + config.get(method).getAsString(), handler);
	}

	/** A one-page PDF showing the lines in Helvetica. */
	static byte[] pdf(String... lines) {
		StringBuilder text = new StringBuilder("BT /F1 14 Tf 30 170 Td 18 TL");
		for (String line : lines) {
			text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
		}
		text.append(" ET");
		String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int start = pdf.length();
		pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
	}

	/** Whole calendar months from the date to today, as the app counts them. */
	static int monthsBefore(Date date, Date today) {
		Calendar a = Calendar.getInstance();
		a.setTime(date);
		Calendar b = Calendar.getInstance();
		b.setTime(today);
		return b.get(Calendar.YEAR) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.YEAR) * 12 - a.get(Calendar.MONTH);
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * GET {path}/{service}: with cltarjeta the card's client code (method "clientCode"), with
	 * clCliente the client's transactions from fechaInicio to fechaFin (yyyyMMdd): method "recent"
	 * those of the last three calendar months, "history" the older ones. Every call carries metodo,
	 * timestamp and firma = md5(secret + timestamp + metodo).
	 */
	static class TransactionsHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			Map<String, String> q = new HashMap<String, String>();
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				int eq = pair.indexOf('=');
				q.put(URLDecoder.decode(pair.substring(0, Math.max(eq, 0)), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
			JsonObject answer = answer(q);
			StubServer.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		}

		private static JsonObject answer(Map<String, String> q) {
			JsonObject config = data.getAsJsonObject("transactions");
			JsonObject answer = new JsonObject();
			answer.addProperty("delta", 0);
			String method = q.get("metodo");
			if (method == null || q.get("timestamp") == null
					|| !md5(config.get("secret").getAsString() + q.get("timestamp") + method).equals(q.get("firma"))) {
				return error(answer, "401", "Firma incorrecta");
			}
			if (q.containsKey("cltarjeta") && method.equals(methods.get("clientCode"))) {
				for (String club : new String[] { "smartclub", "disa" }) {
					JsonObject card = card(club, q.get("cltarjeta"));
					if (card != null) {
						JsonObject tarjeta = new JsonObject();
						tarjeta.addProperty("cltarjeta", card.get("card").getAsString());
						tarjeta.addProperty("puntos_cuenta", card.get("points").getAsString());
						tarjeta.addProperty("clcliente", card.get("client").getAsString());
						JsonArray tarjetas = new JsonArray();
						tarjetas.add(tarjeta);
						answer.add("tarjetas", tarjetas);
						return error(answer, "0", "");
					}
				}
				return error(answer, "2", "Tarjeta no encontrada");
			}
			boolean recent = method.equals(methods.get("recent"));
			if (!q.containsKey("clCliente") || (!recent && !method.equals(methods.get("history")))) {
				return error(answer, "3", "Metodo desconocido");
			}
			SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
			String from = q.get("fechaInicio"), to = q.get("fechaFin");
			Date today = new Date();
			JsonArray rows = new JsonArray();
			JsonObject all = config.getAsJsonObject("clients");
			if (all.has(q.get("clCliente"))) {
				for (JsonElement r : all.getAsJsonArray(q.get("clCliente"))) {
					JsonObject row = r.getAsJsonObject().deepCopy();
					Calendar when = Calendar.getInstance();
					when.add(Calendar.DAY_OF_MONTH, -row.remove("daysAgo").getAsInt());
					String fecha = day.format(when.getTime());
					if (fecha.compareTo(from) >= 0 && fecha.compareTo(to) <= 0 && (monthsBefore(when.getTime(), today) <= 3) == recent) {
						row.addProperty("fecha", fecha);
						rows.add(row);
					}
				}
			}
			answer.add("transacciones", rows);
			return error(answer, "0", "");
		}

		private static JsonObject error(JsonObject answer, String code, String description) {
			answer.addProperty("errorcode", code);
			answer.addProperty("errordescription", description);
			return answer;
		}
	}
}
