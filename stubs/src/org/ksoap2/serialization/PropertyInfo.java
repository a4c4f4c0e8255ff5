/*
 * Stand-in for ksoap2's org.ksoap2.serialization.PropertyInfo (ksoap2-android is served by no
 * registry). One named, namespaced value of a SoapObject; only the members the app calls.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

	public static final Class STRING_CLASS = String.class;

	/** The value's type; the app sets STRING_CLASS. */
	public Object type;

	/**
	 * Private here, whereas the library's PropertyInfo has name, namespace and value as public
	 * fields.
	 */
	private String name;
	private String namespace;
	private Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
