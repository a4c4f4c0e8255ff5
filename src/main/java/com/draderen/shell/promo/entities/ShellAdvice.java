/*
 * Groups a list of ShellTip entries under a title; the list is stored and returned as the same
 * reference.
 */
package com.draderen.shell.promo.entities;

import java.util.List;

public class ShellAdvice {

	private List<ShellTip> tips;
	private String title;

	public List<ShellTip> getTips() {
		return tips;
	}

	public String getTitle() {
		return title;
	}

	public void setTips(List<ShellTip> tips) {
		this.tips = tips;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
