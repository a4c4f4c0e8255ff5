/*
 * Describes one product for display: a name, intro, description and extra text, with separate
 * background image URLs for Android, iOS and an iOS5 variant, and separate logo URLs for iOS and
 * Android. Values are set through the constructor and can be replaced later by setters.
 */
package com.draderen.shell.promo.entities;

public class ShellProduct {

	/**
	 * There is no no-argument constructor, so every instance must be built with all nine values.
	 */
	private String auxText;
	private String backgroundImageUrlAndroid;
	private String backgroundImageUrliOS;
	private String backgroundImageUrliOS5;
	private String description;
	private String intro;
	private String logoUrlAndroid;
	private String logoUrliOS;
	private String name;

	/**
	 * Argument order differs from field order: auxText comes fourth, after description, and
	 * logoUrliOS comes before logoUrlAndroid, so swapping the last two arguments silently swaps
	 * the platform logos. Every argument is stored as given, nulls included.
	 */
	public ShellProduct(String name, String intro, String description, String auxText, String backgroundImageUrlAndroid, String backgroundImageUrliOS, String backgroundImageUrliOS5, String logoUrliOS, String logoUrlAndroid) {
		this.name = name;
		this.intro = intro;
		this.description = description;
		this.auxText = auxText;
		this.backgroundImageUrlAndroid = backgroundImageUrlAndroid;
		this.backgroundImageUrliOS = backgroundImageUrliOS;
		this.backgroundImageUrliOS5 = backgroundImageUrliOS5;
		this.logoUrliOS = logoUrliOS;
		this.logoUrlAndroid = logoUrlAndroid;
	}

	public String getAuxText() {
		return auxText;
	}

	public String getBackgroundImageUrlAndroid() {
		return backgroundImageUrlAndroid;
	}

	public String getBackgroundImageUrliOS() {
		return backgroundImageUrliOS;
	}

	public String getBackgroundImageUrliOS5() {
		return backgroundImageUrliOS5;
	}

	public String getDescription() {
		return description;
	}

	public String getIntro() {
		return intro;
	}

	public String getLogoUrlAndroid() {
		return logoUrlAndroid;
	}

	public String getLogoUrliOS() {
		return logoUrliOS;
	}

	public String getName() {
		return name;
	}

	public void setAuxText(String auxText) {
		this.auxText = auxText;
	}

	public void setBackgroundImageUrlAndroid(String backgroundImageUrlAndroid) {
		this.backgroundImageUrlAndroid = backgroundImageUrlAndroid;
	}

	public void setBackgroundImageUrliOS(String backgroundImageUrliOS) {
		this.backgroundImageUrliOS = backgroundImageUrliOS;
	}

	public void setBackgroundImageUrliOS5(String backgroundImageUrliOS5) {
		this.backgroundImageUrliOS5 = backgroundImageUrliOS5;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setLogoUrlAndroid(String logoUrlAndroid) {
		this.logoUrlAndroid = logoUrlAndroid;
	}

	public void setLogoUrliOS(String logoUrliOS) {
		this.logoUrliOS = logoUrliOS;
	}

	public void setName(String name) {
		this.name = name;
	}

}
