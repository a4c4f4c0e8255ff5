/*
 * Describes one service for display with the same name, intro, description and background image
 * fields as ShellProduct, but with no extra text and a logo URL for iOS only.
 */
package com.draderen.shell.promo.entities;

public class ShellService {

	private String description;
	private String intro;
	private String name;
	/**
	 * The three background URL fields are independent; nothing here picks one by platform.
	 */
	private String backgroundImageUrlAndroid;
	private String backgroundImageUrliOS;
	private String backgroundImageUrliOS5;
	private String logoUrliOS;

	/**
	 * Takes seven values in the order name, intro, description, the three background URLs
	 * (Android, iOS, iOS5) and the iOS logo. Each is stored as given with no null checks, and
	 * since this is the only constructor, every instance needs all seven.
	 */
	public ShellService(String name, String intro, String description, String backgroundImageUrlAndroid, String backgroundImageUrliOS, String backgroundImageUrliOS5, String logoUrliOS) {
		this.name = name;
		this.intro = intro;
		this.description = description;
		this.backgroundImageUrlAndroid = backgroundImageUrlAndroid;
		this.backgroundImageUrliOS = backgroundImageUrliOS;
		this.backgroundImageUrliOS5 = backgroundImageUrliOS5;
		this.logoUrliOS = logoUrliOS;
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

	public String getLogoUrliOS() {
		return logoUrliOS;
	}

	public String getName() {
		return name;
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

	public void setLogoUrliOS(String logoUrliOS) {
		this.logoUrliOS = logoUrliOS;
	}

	public void setName(String name) {
		this.name = name;
	}

}
