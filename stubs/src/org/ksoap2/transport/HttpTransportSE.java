/*
 * Stand-in for ksoap2's org.ksoap2.transport.HttpTransportSE (ksoap2-android is served by no
 * registry): posts a SoapSerializationEnvelope over HTTP(S) to the service URL and parses the
 * answer into it. SOAP 1.2 sends the action in the Content-Type, SOAP 1.1 in a SOAPAction header.
 * Only the members the app calls.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {

	/** When set, requestDump and responseDump keep the last request and answer. */
	public boolean debug;
	public String requestDump;
	public String responseDump;

	private final String url;
	private final int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		KXmlSerializer xw = new KXmlSerializer();
		xw.setOutput(out, "UTF-8");
		envelope.write(xw);
		xw.flush();
		byte[] request = out.toByteArray();
		if (debug) {
			requestDump = new String(request, StandardCharsets.UTF_8);
		}

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			if (envelope.version == 120) {
				connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8"
						+ (soapAction != null ? ";action=\"" + soapAction + "\"" : ""));
			} else {
				connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
				if (soapAction != null) {
					// The action is wrapped in quotes here; ksoap2 sends it as given and sends an
					// empty quoted action when it is null.
					connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
				}
			}
			connection.setFixedLengthStreamingMode(request.length);
			OutputStream os = connection.getOutputStream();
			os.write(request);
			os.close();

			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (in == null) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				answer.write(buffer, 0, n);
			}
			in.close();
			if (debug) {
				responseDump = new String(answer.toByteArray(), StandardCharsets.UTF_8);
			}

			KXmlParser parser = new KXmlParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(new ByteArrayInputStream(answer.toByteArray()), null);
			try {
				envelope.parse(parser);
			} catch (XmlPullParserException e) {
				if (status != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP request failed, HTTP status: " + status);
				}
				throw e;
			}
		} finally {
			connection.disconnect();
		}
	}
}
