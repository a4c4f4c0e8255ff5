/*
 * Stand-in server for every host the app talks to (SOAP web services, content server, JSON
 * services), on loopback only, at the port named by the app's content-server setting
 * (AndroidManifest meta-data com.draderen.lottusse.CONTENT_SERVER) and used by every URL of the
 * bundled content. Started by the tests (StubServer.start()) and by the start command (main).
 *
 * EXTENSION POINT: each area adds its own class in this package whose name ends in "Part" and
 * that implements StubServer.Part; it is found and registered at start, no shared file to edit.
 * In register() it adds, one line each:
 *   SoapService.register("MethodName", handler);       // SOAP method (see SoapService)
 *   StubServer.addContext("/path", httpHandler);        // plain HTTP / JSON service
 * Data files live in stubs/server/data/ (StubServer.dataFile("area/file")).
 */
package com.draderen.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

	/** One area's part of the server; classes named *Part in this package are registered at start. */
	public interface Part {
		void register();
	}

	private static final String RUNNING = "com.draderen.stubserver.running";
	private static HttpServer server;
	private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/** The project root (the tests and the start command run there); -Dstubserver.root overrides. */
	public static File root() {
		return new File(System.getProperty("stubserver.root", "."));
	}

	/** The request's query parameters, decoded. */
	public static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> q = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	public static File dataFile(String path) {
		return new File(new File(root(), "stubs/server/data"), path);
	}

	/** The port of the app's content-server setting in its manifest. */
	public static int port() throws IOException {
		String manifest = new String(Files.readAllBytes(new File(root(), "src/main/AndroidManifest.xml").toPath()), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("com\\.draderen\\.lottusse\\.CONTENT_SERVER\"\\s+android:value=\"http://127\\.0\\.0\\.1:(\\d+)").matcher(manifest);
		if (!m.find()) {
			throw new IOException("no content-server setting in the manifest");
		}
		return Integer.parseInt(m.group(1));
	}

	/**
	 * Starts the server once; later calls while it runs do nothing. The running server is also
	 * kept in the system properties, so a start from another class loader (Robolectric gives each
	 * sandbox its own) replaces it instead of failing on the busy port.
	 */
	public static synchronized void start() throws IOException {
		if (isRunning()) {
			return;
		}
		Object other = System.getProperties().get(RUNNING);
		if (other instanceof HttpServer) {
			((HttpServer) other).stop(0);
		}
		server = bind(port());
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		SoapService.clear();
		addContext(SoapService.PATH, new SoapService());
		for (Part part : findParts()) {
			part.register();
		}
		server.start();
		System.getProperties().put(RUNNING, server);
	}

	/** Waits up to two minutes for the port while another process (another checkout's tests) holds it. */
	private static HttpServer bind(int port) throws IOException {
		for (int i = 0; ; i++) {
			try {
				return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			} catch (java.net.BindException e) {
				if (i == 600) {
					throw e;
				}
				try {
					Thread.sleep(200);
				} catch (InterruptedException interrupted) {
					throw e;
				}
			}
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			System.getProperties().remove(RUNNING, server);
			server = null;
		}
	}

	public static synchronized boolean isRunning() {
		return server != null && System.getProperties().get(RUNNING) == server;
	}

	/** Adds a handler for a path; every request is logged as "METHOD /path?query". */
	public static synchronized void addContext(String path, final HttpHandler handler) {
		server.createContext(path, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
				try {
					handler.handle(exchange);
				} catch (RuntimeException e) {
					send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
				} finally {
					exchange.close();
				}
			}
		});
	}

	/** What reached the server so far, as "METHOD /path?query". */
	public static List<String> requests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream os = exchange.getResponseBody();
			os.write(body);
			os.close();
		}
	}

	public static byte[] readBody(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		byte[] body = in.readAllBytes();
		in.close();
		return body;
	}

	private static List<Part> findParts() throws IOException {
		List<Part> parts = new ArrayList<Part>();
		URL here = StubServer.class.getResource("StubServer.class");
		File dir;
		try {
			dir = new File(here.toURI()).getParentFile();
		} catch (java.net.URISyntaxException e) {
			throw new IOException(e);
		}
		String[] names = dir.list();
		java.util.Arrays.sort(names);
		for (String name : names) {
			if (!name.endsWith("Part.class") || name.contains("$")) {
				continue;
			}
			try {
				Class<?> c = Class.forName(StubServer.class.getPackage().getName() + "." + name.substring(0, name.length() - 6));
				if (Part.class.isAssignableFrom(c) && !c.isInterface()) {
					parts.add((Part) c.getDeclaredConstructor().newInstance());
				}
			} catch (ReflectiveOperationException e) {
				throw new IOException("cannot register " + name, e);
			}
		}
		return parts;
	}

	/** The start command's server: runs until the process ends. */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Stand-in server on http://127.0.0.1:" + port());
		Thread.currentThread().join();
	}
}
