/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope (ksoap2-android is
 * served by no registry). Writes a SOAP 1.1 (version 110) or 1.2 (version 120) envelope: the
 * headerOut elements in the Header, bodyOut in the Body; and reads an answer: the first Body
 * child becomes bodyIn (SoapObject), a Fault becomes an IOException. Only the members the app
 * calls, plus write/parse for HttpTransportSE.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope {

	public static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";

	/** 110 = SOAP 1.1, 120 = SOAP 1.2. */
	public int version;
	/** The envelope namespace of that version. */
	public String env;
	/** .NET style: parameters without their own namespace take the method's namespace. */
	public boolean dotNet;
	public Element[] headerOut;
	public Object bodyOut;
	public Object bodyIn;

	private boolean addAdornments = true;

	public SoapSerializationEnvelope(int version) {
		this.version = version;
		this.env = version == 120 ? ENV12 : ENV11;
	}

	/** With adornments each text parameter carries its xsi:type. */
	public void setAddAdornments(boolean addAdornments) {
		this.addAdornments = addAdornments;
	}

	public void write(XmlSerializer xw) throws IOException {
		xw.setPrefix("i", XSI);
		xw.setPrefix("d", XSD);
		xw.setPrefix("v", env);
		xw.startTag(env, "Envelope");
		xw.startTag(env, "Header");
		if (headerOut != null) {
			for (Element element : headerOut) {
				element.write(xw);
			}
		}
		xw.endTag(env, "Header");
		xw.startTag(env, "Body");
		SoapObject body = (SoapObject) bodyOut;
		xw.startTag(ns(body.getNamespace()), body.getName());
		writeProperties(xw, body);
		xw.endTag(ns(body.getNamespace()), body.getName());
		xw.endTag(env, "Body");
		xw.endTag(env, "Envelope");
		xw.endDocument();
	}

	private void writeProperties(XmlSerializer xw, SoapObject object) throws IOException {
		for (int i = 0; i < object.getPropertyCount(); i++) {
			PropertyInfo info = object.getPropertyInfo(i);
			String namespace = info.getNamespace() != null ? info.getNamespace() : (dotNet ? ns(object.getNamespace()) : "");
			Object value = info.getValue();
			xw.startTag(namespace, info.getName());
			if (value == null) {
				xw.attribute(XSI, "nil", "true");
			} else if (value instanceof SoapObject) {
				writeProperties(xw, (SoapObject) value);
			} else {
				if (addAdornments) {
					// Every value that is not a SoapObject is typed d:string here, whatever its
					// class; ksoap2 picks the xsi:type from the value's class, for example d:int
					// for an Integer.
					xw.attribute(XSI, "type", "d:string");
				}
				xw.text(value.toString());
			}
			xw.endTag(namespace, info.getName());
		}
	}

	private static String ns(String namespace) {
		return namespace == null ? "" : namespace;
	}

	/** Reads an answer envelope; the parser must process namespaces. */
	public void parse(XmlPullParser p) throws IOException, XmlPullParserException {
		p.nextTag();
		p.require(XmlPullParser.START_TAG, null, "Envelope");
		p.nextTag();
		if ("Header".equals(p.getName())) {
			// The header is read and dropped, whereas ksoap2 keeps its elements in headerIn.
			read(p, "Header", true);
			p.nextTag();
		}
		p.require(XmlPullParser.START_TAG, null, "Body");
		p.nextTag();
		if (p.getEventType() == XmlPullParser.END_TAG) {
			bodyIn = null;
			return;
		}
		String name = p.getName();
		SoapObject body = (SoapObject) read(p, name, true);
		if ("Fault".equals(name)) {
			bodyIn = body;
			// Here a fault is thrown during parsing as a plain IOException, with bodyIn left as a
			// SoapObject; in ksoap2, parsing stores a SoapFault in bodyIn and getResponse() throws
			// it later.
			throw new IOException("SOAP fault: " + faultText(body));
		}
		bodyIn = body;
	}

	/** SOAP 1.1 faultstring, or SOAP 1.2 Reason/Text. */
	private static String faultText(SoapObject fault) {
		if (fault.hasProperty("faultstring")) {
			return fault.getPropertyAsString("faultstring");
		}
		if (fault.hasProperty("Reason") && fault.getProperty("Reason") instanceof SoapObject
				&& ((SoapObject) fault.getProperty("Reason")).hasProperty("Text")) {
			return ((SoapObject) fault.getProperty("Reason")).getPropertyAsString("Text");
		}
		return fault.toString();
	}

	/**
	 * Reads the element at the parser (a START_TAG) up to its END_TAG: child elements make a
	 * SoapObject (named objectName), text alone a SoapPrimitive, nothing an empty SoapObject,
	 * xsi:nil="true" null.
	 */
	private Object read(XmlPullParser p, String objectName, boolean alwaysObject) throws IOException, XmlPullParserException {
		String namespace = p.getNamespace();
		String name = p.getName();
		boolean nil = "true".equals(p.getAttributeValue(XSI, "nil"));
		StringBuilder text = new StringBuilder();
		SoapObject object = null;
		while (p.next() != XmlPullParser.END_TAG) {
			if (p.getEventType() == XmlPullParser.START_TAG) {
				if (object == null) {
					object = new SoapObject(namespace, objectName);
				}
				PropertyInfo info = new PropertyInfo();
				info.setName(p.getName());
				info.setNamespace(p.getNamespace());
				info.setValue(read(p, "anyType", false));
				object.addProperty(info);
			} else if (p.getEventType() == XmlPullParser.TEXT) {
				text.append(p.getText());
			}
		}
		if (object != null) {
			return object;
		}
		if (nil && !alwaysObject) {
			return null;
		}
		if (text.toString().trim().length() > 0 && !alwaysObject) {
			return new SoapPrimitive(namespace, name, text.toString());
		}
		return new SoapObject(namespace, objectName);
	}
}
