/*
 * Drives NetworkManager's GET and POST calls, both blocking and listener-based, against an
 * in-process HTTP server on a random loopback port. The server echoes the method plus the query
 * (GET) or the body (POST), so each assertion checks exactly what reached the wire. Async calls
 * are observed through a Recorder whose latch the test thread waits on. Every test gets its own
 * server from startServer and loses it in stopServer, so no state carries between tests;
 * errorsReachTheListener stops the server early to provoke a refused connection.
 */
package com.draderen.library.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NetworkManager against a loopback server that answers GET with the query and POST with the body. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port and backlog 0 asks for its default, so the
		// real port is only known after binding.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				// The body is drained for every method, so a GET and a POST consume the request
				// the same way before answering.
				in.transferTo(body);
			}
			// For example, GET /echo?q=hello answers "GET:q=hello", and a POST with body "raw
			// body" answers "POST:raw body".
			String answer = exchange.getRequestMethod() + ":" + ("GET".equals(exchange.getRequestMethod())
					? exchange.getRequestURI().getQuery() : body.toString("UTF-8"));
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			// The declared length is the UTF-8 byte count, not the character count, so non-ASCII
			// bodies are not cut short.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			// Closing ends the exchange; without it the client would keep waiting for the response
			// to finish.
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Records the callbacks of one request and the thread they ran on. */
	static class Recorder implements NetworkManagerListener {
		/**
		 * Copy-on-write because callbacks append from the worker thread while the test thread may
		 * read the list.
		 */
		final List<String> calls = new CopyOnWriteArrayList<>();
		/**
		 * Counts down once, on either finishing callback; networkManagerStarted does not release
		 * it.
		 */
		final CountDownLatch done = new CountDownLatch(1);
		/**
		 * Volatile because the worker writes these fields and the test thread reads them after
		 * await returns.
		 */
		volatile ServiceResponse response;
		volatile Thread thread;

		public void networkManagerStarted(int id) { calls.add("started " + id); }

		public void networkManagerFinishedSuccessfully(int id, ServiceResponse r) { finish("ok " + id, r); }

		public void networkManagerFinishedWithError(int id, ServiceResponse r) { finish("error " + id, r); }

		private void finish(String call, ServiceResponse r) {
			calls.add(call);
			response = r;
			thread = Thread.currentThread();
			done.countDown();
		}

		Recorder await() throws InterruptedException {
			// The ten-second bound turns a callback that never comes into a failed assertion
			// instead of a hung test.
			assertTrue("no answer from the worker", done.await(10, TimeUnit.SECONDS));
			return this;
		}
	}

	@Test
	public void getSyncAndAsync() throws Exception {
		NetworkManager nm = new NetworkManager();
		ServiceResponse text = nm.generic_getStringByGET(base + "/echo?q=hello");
		assertEquals(NetworkManager.OK, text.responseCode);
		assertEquals("GET:q=hello", text.responseData);
		// The byte-array variant puts a byte[] in responseData, hence the cast.
		assertArrayEquals("GET:q=b".getBytes(), (byte[]) nm.generic_getByteArrayByGET(base + "/echo?q=b").responseData);

		Recorder rec = new Recorder();
		// The id 7 passed here is the one each callback reports back, as checked below.
		nm.generic_getStringByGET_Async(base + "/echo?q=async", 7, rec);
		rec.await();
		assertEquals(Arrays.asList("started 7", "ok 7"), rec.calls);
		assertEquals("GET:q=async", rec.response.responseData);
		// Confirms the listener ran on a worker thread rather than the caller's.
		assertTrue(rec.thread != Thread.currentThread());

		Recorder bytes = new Recorder();
		nm.generic_getByteArrayByGET_Async(base + "/echo?q=c", 8, bytes);
		assertArrayEquals("GET:q=c".getBytes(), (byte[]) bytes.await().response.responseData);
	}

	@Test
	public void postSyncAndAsync() throws Exception {
		NetworkManager nm = new NetworkManager();
		assertEquals("POST:raw body", nm.generic_getStringByPOST(base + "/echo", "raw body").responseData);
		// The pairs are form-encoded: joined with "&" and the space in "x y" sent as "+".
		assertArrayEquals("POST:a=1&b=x+y".getBytes(), (byte[]) nm.generic_getByteArrayByPOST(base + "/echo",
				Arrays.asList(new BasicNameValuePair("a", "1"), new BasicNameValuePair("b", "x y"))).responseData);

		Recorder rec = new Recorder();
		nm.generic_getStringByPOST_Async(base + "/echo",
				Arrays.asList(new BasicNameValuePair("name", "Ana")), 3, rec);
		assertEquals("POST:name=Ana", rec.await().response.responseData);
		assertEquals(Arrays.asList("started 3", "ok 3"), rec.calls);

		Recorder bytes = new Recorder();
		nm.generic_getByteArrayByPOST_Async(base + "/echo", "{}", 4, bytes);
		assertArrayEquals("POST:{}".getBytes(), (byte[]) bytes.await().response.responseData);
	}

	@Test
	public void errorsReachTheListener() throws Exception {
		NetworkManager nm = new NetworkManager();
		// The server has no context for /missing, so it answers with an error status, which maps
		// to ERROR_GENERIC_HTTP_REQUEST.
		assertEquals(NetworkManager.ERROR_GENERIC_HTTP_REQUEST, nm.generic_getStringByGET(base + "/missing").responseCode);

		// With the server stopped the port refuses connections, which the async call reports as
		// ERROR_GENERIC_CONNECTIVITY.
		server.stop(0);
		Recorder refused = new Recorder();
		nm.generic_getStringByGET_Async(base + "/echo?q=x", 5, refused);
		assertEquals(Arrays.asList("started 5", "error 5"), refused.await().calls);
		assertEquals(NetworkManager.ERROR_GENERIC_CONNECTIVITY, refused.response.responseCode);

		// After stopDownload the next request on the same manager reports
		// ERROR_GENERIC_REQUEST_CANCELLED instead of reaching the server.
		nm.stopDownload();
		assertEquals(NetworkManager.ERROR_GENERIC_REQUEST_CANCELLED, nm.generic_getStringByPOST(base + "/echo", "x").responseCode);
	}
}
