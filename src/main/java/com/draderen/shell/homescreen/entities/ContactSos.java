/*
 * A name and phone pair set only in the constructor; with no setters, the getters return exactly
 * what was passed in.
 */
package com.draderen.shell.homescreen.entities;

/**
 * One SOS contact. Stored with Gson, so the field names are the keys of the saved JSON
 * ({"name":…,"phone":…}).
 */
public class ContactSos {

	private String name;
	private String phone;

	public ContactSos(String name, String phone) {
		this.name = name;
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
