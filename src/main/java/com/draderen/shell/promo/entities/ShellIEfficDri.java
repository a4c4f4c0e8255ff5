/*
 * Top-level bean carrying a logo, two titles and a subtitle, plus a list of ShellAdvice groups
 * that each hold their own ShellTip list.
 */
package com.draderen.shell.promo.entities;

import java.util.List;

public class ShellIEfficDri {

	/**
	 * The list is kept by reference, so changes made through getAdvices show up in this object.
	 */
	private List<ShellAdvice> advices;
	private String logo;
	private String subtitle;
	private String title1;
	private String title2;

	public List<ShellAdvice> getAdvices() {
		return advices;
	}

	public String getLogo() {
		return logo;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle1() {
		return title1;
	}

	public String getTitle2() {
		return title2;
	}

	public void setAdvices(List<ShellAdvice> advices) {
		this.advices = advices;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

}
