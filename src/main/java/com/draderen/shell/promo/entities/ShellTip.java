/*
 * Read-only holder with no setters or constructor: its fields stay null until reflection-based
 * deserialization fills them.
 */
package com.draderen.shell.promo.entities;

/**
 * One efficient-driving tip as the content's "tips" entries give it: image URL, title and text.
 */
public class ShellTip {

	private String image;
	private String title;
	private String description;

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
