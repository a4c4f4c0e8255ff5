/*
 * A plain bean where each field has a getter and a setter, used alike for current weather and for
 * forecast days.
 */
package com.draderen.shell.promo.entities;

/**
 * One weather reading: the current weather of a place or one day of its forecast. Temperatures
 * are boxed, since the screens call intValue on them; the timestamp is in seconds.
 */
public class Weathers {

	private String city;
	private String descriptions;
	private String icon;
	/**
	 * The three temperatures stay null until set; the setters box a primitive double, so a value
	 * once set is never null.
	 */
	private Double temp;
	private Double temp_max;
	private Double temp_min;
	/**
	 * Zero until set, since a primitive long cannot be null.
	 */
	private long timestamp;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Double getTemp() {
		return temp;
	}

	public void setTemp(double temp) {
		this.temp = temp;
	}

	public Double getTemp_max() {
		return temp_max;
	}

	public void setTemp_max(double temp_max) {
		this.temp_max = temp_max;
	}

	public Double getTemp_min() {
		return temp_min;
	}

	public void setTemp_min(double temp_min) {
		this.temp_min = temp_min;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
