/*
 * The stand-in server's SOAP dispatcher (stands in for the app's .asmx web services). Every
 * service URL of the bundled content lies under /soap/; a POSTed SOAP 1.1 or 1.2 envelope is
 * dispatched by the name of its body element (the web method).
 *
 * EXTENSION POINT (one line per method, in your area's *Part.register()):
 *   SoapService.register("MethodName", request -> "<Child>..</Child>");
 * or, where two services share a method name, under its full SOAPAction (namespace + method):
 *   SoapService.register("http://ns.example/MethodName", handler);
 * The handler gets the method's parameters (request.param("Name")), the AuthenticationHeader
 * credentials (request.user, request.password), the namespace, path and action, and returns
 * the inner XML of <MethodNameResult> (SoapService.xml(...) escapes text); the dispatcher wraps
 * it in <MethodNameResponse><MethodNameResult>. Throwing SoapService.Fault answers a SOAP fault;
 * so does a method nobody registered, or a SOAPAction that is not namespace + method.
 */
package com.draderen.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapService implements HttpHandler {

	public static final String PATH = "/soap";
	static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";

	public interface Handler {
		String handle(Request request) throws Fault;
	}

	/** A SOAP fault with this reason. */
	public static class Fault extends RuntimeException {
		public Fault(String reason) {
			super(reason);
		}
	}

	/** One SOAP call as the server received it. */
	public static class Request {
		public String path;
		public String action;
		public String namespace;
		public String method;
		public String user;
		public String password;
		/** The method element's children: name to text, in order. */
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		/** The method element itself, for nested parameters. */
		public Element body;

		public String param(String name) {
			return params.get(name);
		}
	}

	private static final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();
	private static final List<Request> received = new ArrayList<Request>();

	public static void register(String method, Handler handler) {
		handlers.put(method, handler);
	}

	public static void unregister(String method) {
		handlers.remove(method);
	}

	static void clear() {
		handlers.clear();
	}

	/** Every SOAP call received so far, in order. */
	public static List<Request> received() {
		synchronized (received) {
			return new ArrayList<Request>(received);
		}
	}

	/** Escapes text for XML content. */
	public static String xml(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** An element with escaped text: el("Codigo", "12") gives {@code <Codigo>12</Codigo>}. */
	public static String el(String name, Object text) {
		return "<" + name + ">" + xml(text == null ? null : text.toString()) + "</" + name + ">";
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		String env = contentType.startsWith("application/soap+xml") ? ENV12 : ENV11;
		String answer;
		int status = 200;
		try {
			Request request = parse(exchange, contentType);
			synchronized (received) {
				received.add(request);
			}
			String full = request.namespace + request.method;
			if (request.action != null && !request.action.equals(full)) {
				throw new Fault("Server did not recognize the value of SOAPAction: " + request.action);
			}
			Handler handler = handlers.containsKey(full) ? handlers.get(full) : handlers.get(request.method);
			if (handler == null) {
				throw new Fault("Server did not recognize the method " + request.method);
			}
			String result = handler.handle(request);
			answer = "<" + request.method + "Response xmlns=\"" + xml(request.namespace) + "\"><" + request.method + "Result>"
					+ result + "</" + request.method + "Result></" + request.method + "Response>";
		} catch (Fault e) {
			status = 500;
			answer = env.equals(ENV12)
					? "<soap:Fault><soap:Code><soap:Value>soap:Receiver</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"en\">"
							+ xml(e.getMessage()) + "</soap:Text></soap:Reason></soap:Fault>"
					: "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + xml(e.getMessage()) + "</faultstring></soap:Fault>";
		}
		String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + env + "\"><soap:Body>" + answer
				+ "</soap:Body></soap:Envelope>";
		StubServer.send(exchange, status, (env.equals(ENV12) ? "application/soap+xml" : "text/xml") + "; charset=utf-8",
				envelope.getBytes(StandardCharsets.UTF_8));
	}

	private static Request parse(HttpExchange exchange, String contentType) throws IOException {
		Request request = new Request();
		request.path = exchange.getRequestURI().getPath();
		Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(contentType);
		String soapAction = exchange.getRequestHeaders().getFirst("SOAPAction");
		if (action.find()) {
			request.action = action.group(1);
		} else if (soapAction != null) {
			request.action = soapAction.replace("\"", "");
		}
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(StubServer.readBody(exchange)));
		} catch (Exception e) {
			throw new Fault("Bad SOAP request: " + e.getMessage());
		}
		Element header = child(doc.getDocumentElement(), "Header");
		Element auth = header == null ? null : child(header, "AuthenticationHeader");
		if (auth != null) {
			request.user = text(child(auth, "UserName"));
			request.password = text(child(auth, "Password"));
		}
		Element body = child(doc.getDocumentElement(), "Body");
		Element method = body == null ? null : firstElement(body);
		if (method == null) {
			throw new Fault("No method in the SOAP body");
		}
		request.body = method;
		request.method = method.getLocalName();
		request.namespace = method.getNamespaceURI() == null ? "" : method.getNamespaceURI();
		for (Node n = method.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				request.params.put(n.getLocalName(), n.getTextContent());
			}
		}
		return request;
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static Element child(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName.equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String text(Element e) {
		return e == null ? null : e.getTextContent();
	}
}
