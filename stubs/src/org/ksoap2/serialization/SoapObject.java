/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapObject (ksoap2-android is served by no
 * registry): a SOAP element holding named properties in order. Used both for requests (method
 * element and its parameters) and for parsed answers, where a nested element is a SoapObject
 * named "anyType" and a text element a SoapPrimitive. Only the members the app calls.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's SoapObject extends AttributeContainer, but this one holds no XML attributes, so
 * any attributes of an answer element are lost.
 */
public class SoapObject {

	protected String namespace;
	protected String name;
	protected List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(String name, Object value) {
		PropertyInfo info = new PropertyInfo();
		info.setName(name);
		info.setValue(value);
		return addProperty(info);
	}

	public SoapObject addProperty(PropertyInfo info) {
		properties.add(info);
		return this;
	}

	public boolean hasProperty(String name) {
		return indexOf(name) >= 0;
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public Object getProperty(int index) {
		return properties.get(index).getValue();
	}

	/** Throws a RuntimeException when no property has that name. */
	public Object getProperty(String name) {
		int index = indexOf(name);
		if (index < 0) {
			throw new RuntimeException("illegal property: " + name);
		}
		return getProperty(index);
	}

	public String getPropertyAsString(String name) {
		Object value = getProperty(name);
		return value == null ? null : value.toString();
	}

	/** The parameters' own info, in order (used to write a request). */
	public PropertyInfo getPropertyInfo(int index) {
		return properties.get(index);
	}

	/** A copy with the same namespace and name; nested objects are copied too. */
	public SoapObject newInstance() {
		SoapObject copy = new SoapObject(namespace, name);
		for (PropertyInfo info : properties) {
			PropertyInfo c = new PropertyInfo();
			c.type = info.type;
			c.setName(info.getName());
			c.setNamespace(info.getNamespace());
			Object value = info.getValue();
			c.setValue(value instanceof SoapObject ? ((SoapObject) value).newInstance() : value);
			copy.addProperty(c);
		}
		return copy;
	}

	private int indexOf(String name) {
		for (int i = 0; i < properties.size(); i++) {
			if (name.equals(properties.get(i).getName())) {
				return i;
			}
		}
		return -1;
	}

	/** "name{key=value; key=value; }"; an empty answer element prints "anyType{}". */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder().append(name).append('{');
		for (PropertyInfo info : properties) {
			sb.append(info.getName()).append('=').append(info.getValue()).append("; ");
		}
		return sb.append('}').toString();
	}
}
