/*
 * The stand-in server's part for the news and gallery web services (stands in for the app's
 * .asmx news and gallery methods and the image hosts their items point at). The SOAP methods
 * ObtenerNoticias and ObtenerGaleriaMultimedia answer from data/news/noticias.xml and
 * data/galeria/galeria.xml after checking the AuthenticationHeader; gallery images (thumbnail, or
 * the full image for Pf=GaleriaAmpliada) are served under /images/gallery. The app asks for news
 * images over https, so they are served by a loopback HTTPS listener with the stand-in's own
 * certificate (data/news/standin.p12), which this part makes the JVM's HTTPS client trust, as a
 * device trusts its servers' certificates.
 */
package com.draderen.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NewsGalleryPart implements StubServer.Part {

	/** Width of the gallery thumbnails, in pixels. */
	static final int THUMB_WIDTH = 96;

	private static HttpsServer https;

	@Override
	public void register() {
		SoapService.register("ObtenerNoticias", NewsGalleryPart::news);
		SoapService.register("ObtenerGaleriaMultimedia", NewsGalleryPart::gallery);
		StubServer.addContext("/images/gallery", exchange -> galleryImage(exchange));
		try {
			startHttps();
		} catch (Exception e) {
			throw new IllegalStateException("cannot start the news image listener", e);
		}
	}

	/** The news, newest first, as the items the app reads. */
	public static String news(SoapService.Request request) {
		Element root = load("news/noticias.xml", request);
		List<Element> items = children(root, "noticia");
		items.sort((a, b) -> b.getAttribute("fecha").compareTo(a.getAttribute("fecha")));
		StringBuilder sb = new StringBuilder();
		for (Element item : items) {
			sb.append("<Noticia>").append(SoapService.el("IdElemento", item.getAttribute("id")))
					.append(SoapService.el("Titular", text(item, "titular")))
					.append(SoapService.el("Resumen", text(item, "resumen")))
					.append(SoapService.el("Cuerpo", text(item, "cuerpo")))
					.append(SoapService.el("FechaCreacion", item.getAttribute("fecha")))
					.append(SoapService.el("ImagenCompleta1", "https://127.0.0.1:" + https.getAddress().getPort()
							+ "/noticias/imagen?Fichero=" + item.getAttribute("imagen")))
					.append("</Noticia>");
		}
		return sb.toString();
	}

	/** Every category with its cover and its files. */
	public static String gallery(SoapService.Request request) {
		Element root = load("galeria/galeria.xml", request);
		StringBuilder sb = new StringBuilder();
		for (Element galeria : children(root, "galeria")) {
			sb.append("<MULv_Galeria><categoria>").append(SoapService.el("IdCategoria", galeria.getAttribute("id")))
					.append(SoapService.el("Titulo", galeria.getAttribute("titulo")))
					.append(SoapService.el("IdFichero", galeria.getAttribute("portada"))).append("</categoria><elementos>");
			for (Element fichero : children(galeria, "fichero")) {
				sb.append("<MULv_ListadoElementosGaleriaRow>").append(SoapService.el("IdFichero", fichero.getAttribute("id")))
						.append(SoapService.el("Tipo", fichero.getAttribute("tipo"))).append("</MULv_ListadoElementosGaleriaRow>");
			}
			sb.append("</elementos></MULv_Galeria>");
		}
		return sb.toString();
	}

	/** A gallery image: the file for Pf=GaleriaAmpliada, otherwise a thumbnail made from it. */
	static void galleryImage(HttpExchange exchange) throws IOException {
		Map<String, String> query = StubServer.query(exchange);
		File file = imageFile("galeria", query.get("IdFichero") + ".png");
		if (file == null) {
			StubServer.send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		if (!"GaleriaAmpliada".equals(query.get("Pf"))) {
			BufferedImage image = ImageIO.read(file);
			int height = image.getHeight() * THUMB_WIDTH / image.getWidth();
			BufferedImage thumb = new BufferedImage(THUMB_WIDTH, height, BufferedImage.TYPE_INT_RGB);
			thumb.getGraphics().drawImage(image.getScaledInstance(THUMB_WIDTH, height, Image.SCALE_SMOOTH), 0, 0, null);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(thumb, "png", out);
			body = out.toByteArray();
		}
		StubServer.send(exchange, 200, "image/png", body);
	}

	private static void newsImage(HttpExchange exchange) throws IOException {
		try {
			File file = imageFile("news", StubServer.query(exchange).get("Fichero"));
			StubServer.send(exchange, file == null ? 404 : 200, file == null ? "text/plain" : "image/png",
					file == null ? new byte[0] : Files.readAllBytes(file.toPath()));
		} finally {
			exchange.close();
		}
	}

	/** A file of the folder, or null for a missing or path-like name. */
	private static File imageFile(String folder, String name) {
		if (name == null || !name.matches("[\\w-]+\\.png")) {
			return null;
		}
		File file = StubServer.dataFile(folder + "/" + name);
		return file.isFile() ? file : null;
	}


	/** The data file's root, once the request's credentials match the ones it names. */
	private static Element load(String path, SoapService.Request request) {
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(StubServer.dataFile(path)).getDocumentElement();
		} catch (Exception e) {
			throw new SoapService.Fault("Cannot read " + path + ": " + e.getMessage());
		}
		if (!root.getAttribute("user").equals(request.user) || !root.getAttribute("password").equals(request.password)) {
			throw new SoapService.Fault("Authentication failed");
		}
		return root;
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private static String text(Element parent, String name) {
		List<Element> list = children(parent, name);
		return list.isEmpty() ? "" : list.get(0).getTextContent();
	}

	private static synchronized void startHttps() throws Exception {
		if (https != null) {
			return;
		}
		char[] password = "standin".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(StubServer.dataFile("news/standin.p12"))) {
			keys.load(in, password);
		}
		KeyStore trusted = KeyStore.getInstance("PKCS12");
		trusted.load(null, null);
		trusted.setCertificateEntry("standin", keys.getCertificate("standin"));
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(keys, password);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
		tmf.init(trusted);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(context));
		https.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		https.createContext("/noticias/imagen", NewsGalleryPart::newsImage);
		https.start();
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
	}
}
