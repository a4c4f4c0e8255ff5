/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapPrimitive (ksoap2-android is served by no
 * registry): a text value read from a SOAP answer. Its toString() is the text.
 */
package org.ksoap2.serialization;

/**
 * Holds no attributes, unlike the library's SoapPrimitive.
 */
public class SoapPrimitive {

	private final String namespace;
	private final String name;
	private final String value;

	public SoapPrimitive(String namespace, String name, String value) {
		this.namespace = namespace;
		this.name = name;
		this.value = value;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return value;
	}
}
