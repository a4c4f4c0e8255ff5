/*
 * Content server part of the stand-in server (stands in for the content CDN that the Lottusse
 * library reads). GET /lottusse/<client>/<app>/<version>/[<CC>/<lc>/]<name>[.json] answers the
 * content file <client>_<app>_<version>_[<CC>_<lc>_]<name>: the one in stubs/server/data/lottusse/
 * when there is one, else the one the app ships in src/main/assets/lottusse/ (the published
 * content). ..._timestamp.json answers {"timestamp":n} from data/lottusse/timestamps.properties
 * (file name = timestamp); a file without a timestamp is not published (404).
 */
package com.draderen.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class ContentPart implements StubServer.Part, HttpHandler {

	public static final String PATH = "/lottusse/";
	private static final String TIMESTAMP = "_timestamp.json";

	@Override
	public void register() {
		StubServer.addContext(PATH, this);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String[] parts = exchange.getRequestURI().getPath().substring(PATH.length()).split("/");
		if (!"GET".equals(exchange.getRequestMethod()) || (parts.length != 4 && parts.length != 6)) {
			StubServer.send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		String name = parts[parts.length - 1];
		boolean timestamp = name.endsWith(TIMESTAMP);
		if (timestamp) {
			name = name.substring(0, name.length() - TIMESTAMP.length());
		} else if (name.endsWith(".json")) {
			name = name.substring(0, name.length() - ".json".length());
		}
		StringBuilder filename = new StringBuilder(parts[0] + "_" + parts[1] + "_" + parts[2]);
		if (parts.length == 6) {
			filename.append('_').append(parts[3]).append('_').append(parts[4]);
		}
		filename.append('_').append(name);

		String published = timestamps().getProperty(filename.toString());
		File file = StubServer.dataFile("lottusse/" + filename);
		if (!file.isFile()) {
			file = new File(StubServer.root(), "src/main/assets/lottusse/" + filename);
		}
		if (published == null || !file.isFile()) {
			StubServer.send(exchange, 404, "text/plain", new byte[0]);
		} else if (timestamp) {
			StubServer.send(exchange, 200, "application/json", ("{\"timestamp\":" + published.trim() + "}").getBytes(StandardCharsets.UTF_8));
		} else {
			StubServer.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
		}
	}

	private static Properties timestamps() throws IOException {
		Properties properties = new Properties();
		InputStream in = new FileInputStream(StubServer.dataFile("lottusse/timestamps.properties"));
		try {
			properties.load(in);
		} finally {
			in.close();
		}
		return properties;
	}
}
