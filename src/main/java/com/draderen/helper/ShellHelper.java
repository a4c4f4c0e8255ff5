/*
 * Static helper that the rest of the app shares. It loads the station list as a JSON array over
 * HTTP, and falls back to a copy in app storage or to a bundled asset. It parses each station into
 * a NodeFilled and keeps distance-sorted lists in public static fields. It also builds ksoap2
 * requests that carry an authentication header, pulls a named string or object from the reply, and
 * orders gallery and other SOAP rows. Call order matters: loadStations or loadStationsFromFile
 * must fill stations before loadNodes runs, and loadNodes(false) must fill nodes before
 * findNodeByCoords is used.
 */
package com.draderen.helper;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.util.Log;

import com.draderen.database.DataHelper;
import com.draderen.library.lottusse.Lottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.base.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;

/**
 * Every member is static and there is no instance state, so all callers read and replace the same
 * lists, location and SOAP objects.
 */
public class ShellHelper {

	public static boolean active = false;
	/**
	 * Cached by getDataHelper and reused after the first call.
	 */
	static DataHelper databaseHelper;
	
	/**
	 * Maps store ids 12 to 28 to colour resources; any other id, including negative ones, falls
	 * through to white.
	 */
	public static int getStoreColor(int idStore, Context context) {
		switch (idStore) {
		case 12:
			return context.getResources().getColor(R.color.c12_tienda_shell);
		case 13:
			return context.getResources().getColor(R.color.c13_canje_online);
		case 14:
			return context.getResources().getColor(R.color.c14);
		case 15:
			return context.getResources().getColor(R.color.c15_viaje_tiempo_libre);
		case 16:
			return context.getResources().getColor(R.color.c16_ferrari);
		case 17:
			return context.getResources().getColor(R.color.c17);
		case 18:
			return context.getResources().getColor(R.color.c18_juego_diversion);
		case 19:
			return context.getResources().getColor(R.color.c19_hogar_bienestar);
		case 20:
			return context.getResources().getColor(R.color.c20_gourmet);
		case 21:
			return context.getResources().getColor(R.color.c21_bricolaje_jardin);
		case 22:
			return context.getResources().getColor(R.color.c22_ocio_digital);
		case 23:
			return context.getResources().getColor(R.color.c23_colaboradores);
		case 24:
			return context.getResources().getColor(R.color.c24_shell);
		case 25:
			return context.getResources().getColor(R.color.c25_bonos);
		case 26:
			return context.getResources().getColor(R.color.c26_onda_forma);
		case 27:
			return context.getResources().getColor(R.color.c28_solidario);
		case 28:
			return context.getResources().getColor(R.color.c27_worten);
		default:
			return Color.WHITE;
		}
	}
	
	/**
	 * Builds the DataHelper with the context of the first call and hands back that same instance
	 * afterwards, so the context passed to later calls is ignored.
	 */
	public static DataHelper getDataHelper (Context context) {
		DataHelper aux;
	
		if (databaseHelper == null) {
			aux = new DataHelper(context);
			databaseHelper = aux;
		} else {
			aux = databaseHelper;
		}
		
		return aux;
	}
	
	/**
	 * Reassigned only when a parse succeeds, so after a failed load it still holds the previous
	 * array, or null if nothing ever loaded; loadStations and loadStationsFromFile both return it.
	 */
	public static JSONArray stations;
	/**
	 * Filled by loadNodes(false) and read by findNodeByCoords and sortNodesInPlace.
	 */
	public static ArrayList<NodeFilled> nodes;
	public static ArrayList<SoapObject> galleryItems;
	public static ArrayList<NodeFilled> pendingNodes;
	public static Location location;
	public static SoapObject lastSoapObject;
	public static SoapObject currentSoapObject;
	public static String currentUrl;
	public static String currentName;
	public static StationListener listener;
	/**
	 * Filled instead of nodes when loadNodes is called with true; the two lists are never written
	 * in the same call.
	 */
	public static ArrayList<NodeFilled> sortedNodes;
	
	/*
	 * COORDINATE PLACEHOLDERS
	 */
	public static String latFromPlaceholder = "#LAT_FROM#";
	public static String lonFromPlaceholder = "#LON_FROM#";
	public static String latToPlaceholder = "#LAT_TO#";
	public static String lonToPlaceholder = "#LON_TO#";
	
	/**
	 * Compares coordinates as exact strings, not numbers, so "40.1" does not match "40.10". It
	 * returns the first match in nodes, or null when an argument is null or nothing matches; nodes
	 * must already be built by loadNodes(false).
	 */
	public static NodeFilled findNodeByCoords (String latitude, String longitude) {
		NodeFilled n = null;
		
		for (int i=0; i<nodes.size(); i++) {
			String nodeLatitude = nodes.get(i).latitude;
			String nodeLongitude = nodes.get(i).longitude;
			
			if (latitude != null && longitude != null && nodeLatitude != null && nodeLongitude != null && latitude.equals(nodeLatitude) && longitude.equals(nodeLongitude)) {
				n = nodes.get(i);
				break;
			}
		}
		
		return n;
	}
	
	/**
	 * Reads the keys in a fixed order. The first missing key throws a JSONException, which is only
	 * printed, and the partly filled node is still returned, so every field after that key keeps
	 * its NodeFilled default. Address and description both come from "dir".
	 */
	public static NodeFilled parseNode (JSONObject node) {
		NodeFilled nodeFilled = new NodeFilled();
		
		// Cargar elementos de nodo
		try {
			nodeFilled.id = node.getString("id");
			nodeFilled.name = node.getString("nombre");
			nodeFilled.town = node.getString("mun");
			nodeFilled.province = node.getString("prov");
			nodeFilled.phone = node.getString("tel");
			nodeFilled.address = node.getString("dir");
			nodeFilled.description = node.getString("dir");
			nodeFilled.latitude = node.getJSONObject("gometry").getString("latitude");
			nodeFilled.longitude = node.getJSONObject("gometry").getString("longitude");
			
			nodeFilled.distance = node.getString("distancia");
			// The suffix is what the distance comparators strip again, e.g. "3,2" becomes "3,2km"
			// here and parses back to 3.2 there.
			nodeFilled.distance += "km";
			
			JSONArray productosArray = node.getJSONArray("productos");
			
			// Cargar elementos de los productos en un array de Strings
			nodeFilled.products = new ArrayList<String>();
			for (int j=0; j<productosArray.length(); j++) {
				JSONObject prod = productosArray.getJSONObject(j);
				nodeFilled.products.add(prod.getString("nombre"));
			}
			
			JSONArray serviciosArray = node.getJSONArray("servicios");
			
			// Cargar elementos de los servicios en un array de Strings
			nodeFilled.services = new ArrayList<String>();
			for (int j=0; j<serviciosArray.length(); j++) {
				JSONObject serv = serviciosArray.getJSONObject(j);
				nodeFilled.services.add(serv.getString("nombre"));
			}
			
			JSONArray promocionesArray = node.getJSONArray("promociones");
			
			// Cargar elementos de las promociones en un array de Strings
			nodeFilled.promotions = new ArrayList<String>();
			for (int j=0; j<promocionesArray.length(); j++) {
				JSONObject promo = promocionesArray.getJSONObject(j);
				nodeFilled.promotions.add(promo.getString("nombre"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return nodeFilled;
	}
	
	/**
	 * Callers only ever get a JSONArray or null, despite the Object return type. A non-200 status
	 * returns null at once, and any caught exception leaves response null. A body whose top level
	 * is an object rather than an array also fails to parse and yields null.
	 */
	public static Object fetchJson(String url) {
		Object response = null;
		
		URI uri = null;
		
		try {
			uri = new URI(url);

			DefaultHttpClient httpClient = new DefaultHttpClient();
		    HttpGet httpGet = new HttpGet(uri);
		    HttpResponse httpResponse = httpClient.execute(httpGet);
		    StatusLine statusLine = httpResponse.getStatusLine();
		    if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
		      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		      httpResponse.getEntity().writeTo(outputStream);
		      outputStream.close();
		      // toString() with no argument decodes the bytes with the platform default charset,
		      // not one taken from the response headers.
		      String responseString = outputStream.toString();
		      
		      
		      response = new JSONArray(responseString);
		      
		      
		      
		    } else {
		        Log.e("ERROR al conectar al servidor", "HTTP error, invalid server status code: " + statusLine);
		        return null;
		    }
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return response;
	}
	
	/**
	 * Sends one SOAP call whose body holds NumeroTarjeta and Referencia only when they are
	 * non-null, then returns the property named resultLabel as a string. It returns null on any
	 * failure and also when the reply lacks that label, so callers cannot tell the two apart.
	 */
	public static String invokeSoapString (
			String numeroTarjeta,
			String referencia,
			String ns,
			String method, String sa, String url,
			String extraNamespace, String extraValue, String resultLabel) {
		
		String result = null;
		SoapObject request = new SoapObject(ns, method);

		SoapSerializationEnvelope envelope;
		Element[] extraElement = new Element[1];
		PropertyInfo param;

		// In ksoap2, 120 is the SoapEnvelope.VER12 constant, so the request is sent as SOAP 1.2.
		envelope = new SoapSerializationEnvelope(120);

		
		envelope.dotNet = true;
		// extraNamespace becomes the header UserName and extraValue the Password; ns supplies the
		// header's namespace.
		extraElement[0] = buildAuthHeader(ns, extraNamespace, extraValue);
		envelope.headerOut = extraElement;

		if (numeroTarjeta != null) {
			param = new PropertyInfo();
			param.type = PropertyInfo.STRING_CLASS;
			param.setName("NumeroTarjeta");
			param.setValue(numeroTarjeta);
			param.setNamespace(ns);
			request.addProperty(param);
		}
		
		if (referencia != null) {
			param = new PropertyInfo();
			param.type = PropertyInfo.STRING_CLASS;
			param.setName("Referencia");
			param.setValue(referencia);
			param.setNamespace(ns);
			request.addProperty(param);
		}

		envelope.bodyOut = request;

		// Sixty-second timeout on the transport.
		HttpTransportSE r = new HttpTransportSE(url, 60000);

		try {

			r.call(sa, envelope);
			
			// Any exception here, including a failed cast when bodyIn is not a SoapObject, is
			// caught below and leaves result null.
			SoapObject responseParsed  = (SoapObject) envelope.bodyIn;
			
			if (responseParsed.hasProperty(resultLabel)) {
				result = responseParsed.getPropertyAsString(resultLabel);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			
			Log.e("Error en peticion a servidor", "\n\n\n" + e + "\n\n\n");
			
		}

		return result;
	}

	
	/**
	 * Fetches the station JSON with a GET carrying Accept: application/json and the connect
	 * timeout from the global "config" content. On a 200 it parses the body and overwrites the
	 * stored copy. On another status it reads the stored copy, or the bundled asset on first use.
	 * An IOException anywhere, such as no network, hands over to loadStationsFromFile.
	 */
	public static JSONArray loadStations (Context context, String url) {
		URL serverUrl = null;
		HttpURLConnection urlConnection = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		
		try {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Accept", "application/json");
			
			serverUrl = new URL(url);
			urlConnection = (HttpURLConnection) serverUrl.openConnection();
			urlConnection.setInstanceFollowRedirects(true);
			urlConnection.setConnectTimeout(Integer.valueOf(Lottusse.getInstance().getGlobalStructuredContent("config").getString("timeout_milliseconds")));
			urlConnection.setDoInput(true);
			urlConnection.setRequestMethod("GET");

			Iterator<String> headersKeys = headers.keySet().iterator();
			String headerKey = null;
			while (headersKeys.hasNext()) {
				headerKey = headersKeys.next();
				urlConnection.addRequestProperty(headerKey, headers.get(headerKey));
			}

			// Open communications link (network traffic occurs here).
			int responseCode = urlConnection.getResponseCode();
			// Set on the fallback path so the response body is neither read nor stored and the
			// update time is not recorded.
			boolean cancel = false;
			if (responseCode != HttpStatus.SC_OK) {
				Log.e("ERROR", "HTTP error, invalid server status code: " + String.valueOf(responseCode));

				// try to read old file, or the assets one if the first is not available
				File stationsFile = new File(context.getFilesDir(), "estacionesServicio.json");
				// The stored file exists once any earlier load has written it; otherwise the asset
				// is copied there first, so later fallbacks read from storage.
				if (stationsFile.exists()) {
					InputStream fis = new FileInputStream(stationsFile);
					InputStreamReader isr = new InputStreamReader(fis);
					BufferedReader bufferedReader = new BufferedReader(isr);
					StringBuilder sb = new StringBuilder();
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						// readLine drops the line breaks, which leaves the JSON valid because JSON
						// strings cannot hold raw line breaks.
						sb.append(line);
					}
					fis.close();

					stations = new JSONArray(sb.toString());
				} else {
					// copy from assets to storage and process it
					InputStream open = context.getAssets().open("estaciones/estaciones.json");
					File fileWriting = new File(context.getFilesDir(), "estacionesServicio.json");
					FileOutputStream fos = new FileOutputStream(fileWriting, false);

					InputStreamReader isr = new InputStreamReader(open);
					BufferedReader bufferedReader = new BufferedReader(isr);
					StringBuilder sb = new StringBuilder();
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						sb.append(line);
					}
					open.close();

					OutputStreamWriter writer = new OutputStreamWriter(fos);
					writer.write(sb.toString());
					writer.close();

					stations = new JSONArray(sb.toString());
				}

				cancel = true;
			}

			if (!cancel) {
				// Retrieve and return response, as string.
				try {
					is = urlConnection.getInputStream();
				} catch (IOException e) {
					is = urlConnection.getErrorStream();
				}

				baos = new ByteArrayOutputStream();
				copyStream(is, baos);
				// With "application/json; charset=ISO-8859-1" the body is decoded as ISO-8859-1,
				// and without a charset as UTF-8. An unknown charset name throws
				// UnsupportedEncodingException, an IOException, so control moves to the file
				// fallback.
				String encoding = parseCharset(urlConnection.getContentType());
				String unicodeToRead = new String(baos.toByteArray(), encoding);
				File stationsFile = new File(context.getFilesDir(), "estacionesServicio.json");
				
				try {
					stations = new JSONArray(unicodeToRead);
					// only overwrite the stored file once the response parsed
					FileOutputStream fos = new FileOutputStream(stationsFile, false);
					OutputStreamWriter writer = new OutputStreamWriter(fos);
					// Writes the re-serialized array rather than the raw response bytes, so the
					// stored copy is always compact JSON that parsed.
					writer.write(stations.toString());
					writer.close();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				
				// Stored as seconds since the epoch in a float. At current values of about 1.7e9 a
				// float can only step by 128, so the recorded time is rounded to a multiple of 128
				// seconds.
				AppContext.setStationsUpdateTime(context, (float) (System.currentTimeMillis() / 1000.0));
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// fall back to the stored file, or the bundled one
			loadStationsFromFile(context);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the fallbacks, so the stream and connection are
			// released even when parsing or file IO failed.
			closeQuietly(is);
			closeQuietly(baos);
			closeQuietly(null);
			disconnectQuietly(urlConnection);
		}
		
		return stations;
	}
	
	public static SoapObject getCurrentSoapObject () {
		return currentSoapObject;
	}
	
	/**
	 * Works like invokeSoapString with four optional body fields, and returns the labelled
	 * property as a SoapObject. If that property is a primitive value, the cast fails and the
	 * result is null, as it is for a missing label or any transport error.
	 */
	public static SoapObject invokeSoapObject (
			String nombrePregunta,
			String valor,
			String numTarjeta,
			String pass,
			String ns,
			String method, String sa, String url,
			String extraNamespace, String extraValue, String resultLabel) {

		SoapObject result = null;
		SoapObject request = new SoapObject(ns, method);

		SoapSerializationEnvelope envelope;
		Element[] extraElement = new Element[1];
		PropertyInfo param;

		envelope = new SoapSerializationEnvelope(120);

		envelope.dotNet = true;
		extraElement[0] = buildAuthHeader(ns, extraNamespace, extraValue);
		envelope.headerOut = extraElement;

		if (nombrePregunta != null) {
			param = new PropertyInfo();
			param.type = PropertyInfo.STRING_CLASS;
			param.setName("nombre");
			param.setValue(nombrePregunta);
			param.setNamespace(ns);
			request.addProperty(param);
		}
		
		if (valor != null) {
			param = new PropertyInfo();
			param.type = PropertyInfo.STRING_CLASS;
			param.setName("Valor");
			param.setValue(valor);
			param.setNamespace(ns);
			request.addProperty(param);
		}
		
		if (numTarjeta != null) {
			param = new PropertyInfo();
			param.type = PropertyInfo.STRING_CLASS;
			param.setName("NumTarjeta");
			param.setValue(numTarjeta);
			param.setNamespace(ns);
			request.addProperty(param);
		}

		if (pass != null) {
			param = new PropertyInfo();
			param.type = PropertyInfo.STRING_CLASS;
			param.setName("Password");
			param.setValue(pass);
			param.setNamespace(ns);
			request.addProperty(param);
		}

		envelope.bodyOut = request;

		request.toString();
		envelope.toString();

		HttpTransportSE r = new HttpTransportSE(url, 60000);

		try {

			// Debug mode makes the transport keep requestDump and responseDump, which the catch
			// block reads.
			r.debug = true;
			r.call(sa, envelope);
			
			SoapObject responseParsed  = (SoapObject) envelope.bodyIn;
			if (responseParsed.hasProperty(resultLabel)) {
				result = (SoapObject) responseParsed.getProperty(resultLabel);
			}
		} catch (Exception e) {
			 String dump = r.requestDump;
			 String status = r.responseDump;
			 
			e.printStackTrace();
			
			Log.e("Error peticion server", "\n\n\n" + e + "\n\n\n");
			
		}

		return result;
	}


	/**
	 * In kxml2's kdom, child type 2 is Node.ELEMENT and 4 is Node.TEXT. The result is an
	 * AuthenticationHeader with UserName and Password children holding the two strings, all in the
	 * given namespace.
	 */
	private static Element buildAuthHeader(String namespace, String username, String password) {
		Element h = new Element().createElement(namespace, "AuthenticationHeader");
		Element user = new Element().createElement(namespace, "UserName");
		user.addChild(4, username);
		h.addChild(2, user);
		Element pass = new Element().createElement(namespace, "Password");
		pass.addChild(4, password);
		h.addChild(2, pass);
		return h;
	}

	/**
	 * Skips null and swallows any close exception, so finally blocks can call it without an
	 * exception escaping.
	 */
	protected static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Copies in 4096-byte chunks until read reports -1. Neither stream is closed here; the caller
	 * owns both.
	 */
	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		final int buffer_size = 4096;
		byte[] bytes = new byte[buffer_size];
		for (;;) {
			int count = is.read(bytes);
			if (-1 == count) {
				break;
			}
			os.write(bytes, 0, count);
		}
	}
	
	/**
	 * Same null check and exception swallowing as closeQuietly, for connections.
	 */
	protected static void disconnectQuietly(HttpURLConnection connection) {
		try {
			if (connection != null) {
				connection.disconnect();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The flag picks which static list is replaced with a fresh one and filled; the other list is
	 * left as it was. stations must already be loaded, or the loop fails on a null array.
	 */
	public static void loadNodes (boolean associateListener) {
		if (associateListener) {
			sortedNodes = new ArrayList<NodeFilled>();
		} else {
			nodes = new ArrayList<NodeFilled>();
		}
		
		for (int i=0; i<stations.length(); i++) {

			try {
				JSONObject node = (JSONObject) stations.get(i);
				NodeFilled nodeFilled = parseNode(node);
				
				// a station whose entry could not be read fully has no distance and is skipped
				if (nodeFilled.distance == null) {
					continue;
				}
				
				if (associateListener) {
					sortedNodes.add(nodeFilled);
				} else {
					nodes.add(nodeFilled);
				}
				
				// Re-sorts the whole list after each added node, so the list is kept ordered by
				// distance while it grows.
				sortNodesByDistance(associateListener ? sortedNodes : nodes);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
	}
	
	/**
	 * String.compareTo is case-sensitive and compares UTF-16 code units, so "Zaragoza" sorts
	 * before "avila". Every name must be non-null.
	 */
	public static void sortNodesByName (List<NodeFilled> nodes) {
		Collections.sort(nodes, new Comparator<NodeFilled>() {

			public int compare(NodeFilled lhs, NodeFilled rhs) {
				return (lhs.name.compareTo(rhs.name));
			}
		});
	}
	
	/**
	 * Strips the "km" suffix, turns a decimal comma into a dot and compares as floats. So "9km"
	 * (9.0) comes before "12,5km" (12.5), though plain string order would put it after.
	 * Collections.sort is stable, so equal distances keep their relative order.
	 */
	public static void sortNodesByDistance (List<NodeFilled> nodeList) {
		
		Collections.sort(nodeList, new Comparator<NodeFilled>() {

			public int compare(NodeFilled lhs, NodeFilled rhs) {
				String distancia1 = lhs.distance;
				String distancia2 = rhs.distance;
				distancia1 = distancia1.substring(0, distancia1.indexOf("km")).replace(",", ".").trim();
				distancia2 = distancia2.substring(0, distancia2.indexOf("km")).replace(",", ".").trim();
				
				Float f1 = Float.valueOf(distancia1);
				Float f2 = Float.valueOf(distancia2);
				
				int result = 0;
				if (f1 < f2) {
					result = -1;
				} else if (f1 > f2) {
					result = 1;
				} else {
					result = 0;
				}
				
				return result;
			}
		});
	}
	
	/**
	 * Applies the same distance ordering directly to the shared nodes list.
	 */
	private static void sortNodesInPlace () {
		
		Collections.sort(nodes, new Comparator<NodeFilled>() {

			public int compare(NodeFilled lhs, NodeFilled rhs) {
				String distancia1 = lhs.distance;
				String distancia2 = rhs.distance;
				distancia1 = distancia1.substring(0, distancia1.indexOf("km")).replace(",", ".").trim();
				distancia2 = distancia2.substring(0, distancia2.indexOf("km")).replace(",", ".").trim();
				
				Float f1 = Float.valueOf(distancia1);
				Float f2 = Float.valueOf(distancia2);
				
				int result = 0;
				if (f1 < f2) {
					result = -1;
				} else if (f1 > f2) {
					result = 1;
				} else {
					result = 0;
				}
				
				return result;
			}
		});
	}
	
	/**
	 * Splits the Content-Type on ";" and keeps the value after the last "charset=" parameter, with
	 * its case unchanged. A null header or one with no charset gives "UTF-8".
	 */
	protected static String parseCharset (String contentType) {
		String charset = "";
		
		if (contentType != null) {
			String[] values = contentType.split(";");

			for (String value : values) {
				value = value.trim();

				// Locale.US keeps lowercasing independent of the device locale; in Turkish,
				// "CHARSET" would lowercase to a dotless i and the prefix test would fail.
				if (value.toLowerCase(Locale.US).startsWith("charset=")) {
					charset = value.substring("charset=".length());
				}
			}
		}
		
		if ("".equals(charset)) charset = "UTF-8";
		
		return charset;
	}

	/**
	 * Replaces galleryItems. It keeps only the children whose elementos,
	 * MULv_ListadoElementosGaleriaRow, Tipo path reads exactly "Imágen", case and accent included.
	 * A child missing any step of that path is logged and skipped. The final reverse puts the last
	 * kept child first.
	 */
	public static void loadGallery(SoapObject soapObject) {
		galleryItems = new ArrayList<SoapObject>();
		
		for (int i=0; i<soapObject.getPropertyCount(); i++) {
			try {
				SoapObject galleryElement = (SoapObject) soapObject.getProperty(i);
				SoapObject listadoElementos = (SoapObject) galleryElement.getProperty("elementos");
				SoapObject mulv = (SoapObject) listadoElementos.getProperty("MULv_ListadoElementosGaleriaRow");
				String tipo = mulv.getPropertyAsString("Tipo");
				
				if (tipo.equals("Imágen")) {
					galleryItems.add(galleryElement);
				}
			} catch (Exception e) {
				Log.e("Error", "Parse Gallery");
			}
		}
		Collections.reverse(galleryItems);
	}
	
	/**
	 * Copies each child, sorts ascending by the integer value of Orden, then reverses, so Orden
	 * values 1, 3, 2 come out as 3, 2, 1. A null argument gives an empty list. Ties keep their
	 * input order through the stable sort and are then flipped by the reverse.
	 */
	public static ArrayList<SoapObject> sortByOrder (SoapObject soapObject) {
		ArrayList<SoapObject> sorted = new ArrayList<SoapObject>();
		
		if (soapObject != null) {
			for (int i=0; i<soapObject.getPropertyCount(); i++) {
				SoapObject obtained = (SoapObject) soapObject.getProperty(i);
				
				sorted.add(obtained);
			}	
		}
		
		
		Collections.sort(sorted, new Comparator<SoapObject>() {
			
			@Override
			public int compare(SoapObject lhs, SoapObject rhs) {
				int v1 = Integer.valueOf(lhs.getPropertyAsString("Orden"));
				int v2 = Integer.valueOf(rhs.getPropertyAsString("Orden"));
				int res = 0;
				if (v1 < v2) {
					res = -1;
				} else if (v1 > v2) {
					res = 1;
				} else {
					res = 0;
				}
				
				return res;
			}
		});
		
		Collections.reverse(sorted);
		
		return sorted;
	}

	/**
	 * Reads the stored station file, or, if it does not exist yet, copies the bundled asset into
	 * storage and parses that. Both paths assign stations; any failure is only printed, and the
	 * previous array is returned unchanged.
	 */
	public static JSONArray loadStationsFromFile(Context context) {
		InputStream is = null;
		HttpURLConnection urlConnection = null;
		try {

			File stationsFile = new File(context.getFilesDir(), "estacionesServicio.json");
			if (stationsFile.exists()) {
				InputStream fis = new FileInputStream(stationsFile);
				InputStreamReader isr = new InputStreamReader(fis);
				BufferedReader bufferedReader = new BufferedReader(isr);
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					sb.append(line);
				}
				fis.close();

				stations = new JSONArray(sb.toString());
			} else {
				// copy from assets to storage and process it
				InputStream open = context.getAssets().open("estaciones/estaciones.json");
				File fileWriting = new File(context.getFilesDir(), "estacionesServicio.json");
				FileOutputStream fos = new FileOutputStream(fileWriting, false);

				InputStreamReader isr = new InputStreamReader(open);
				BufferedReader bufferedReader = new BufferedReader(isr);
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					sb.append(line);
				}
				open.close();

				OutputStreamWriter writer = new OutputStreamWriter(fos);
				writer.write(sb.toString());
				writer.close();

				stations = new JSONArray(sb.toString());
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(is);
			closeQuietly(null);
			closeQuietly(null);
			disconnectQuietly(urlConnection);
		}

		
		return stations;
	}

}
