/*
 * Static files of the stand-in server (stands in for the content's image and web hosts):
 * GET /images/<path> answers stubs/server/data/images/<path> and GET /web/<path> answers
 * stubs/server/data/web/<path>, typed by extension; a file that is not there answers 404.
 */
package com.draderen.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StaticPart implements StubServer.Part {

	@Override
	public void register() {
		StubServer.addContext("/images/", new Folder("/images/", "images/"));
		StubServer.addContext("/web/", new Folder("/web/", "web/"));
	}

	/** Serves the files under one data folder. */
	static class Folder implements HttpHandler {
		private final String path;
		private final String folder;

		Folder(String path, String folder) {
			this.path = path;
			this.folder = folder;
		}

		@Override
		public void handle(HttpExchange exchange) throws IOException {
			String name = exchange.getRequestURI().getPath().substring(path.length());
			File file = StubServer.dataFile(folder + name);
			if (!"GET".equals(exchange.getRequestMethod()) || name.contains("..") || !file.isFile()) {
				StubServer.send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
			StubServer.send(exchange, 200, type(name), Files.readAllBytes(file.toPath()));
		}
	}

	static String type(String name) {
		if (name.endsWith(".png")) return "image/png";
		if (name.endsWith(".jpg")) return "image/jpeg";
		if (name.endsWith(".html")) return "text/html; charset=utf-8";
		if (name.endsWith(".pdf")) return "application/pdf";
		return "application/octet-stream";
	}
}
