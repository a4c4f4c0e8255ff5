/*
 * Holds one offer message as a plain bean with the same shape as Cheques, except that a coupon
 * string takes the place of the cheque number; every setter stores its argument unchanged with no
 * validation.
 */
package com.draderen.shell.promo.entities;

public class Ofertas {
	
	
	/**
	 * Fields keep Java defaults (null, false, 0) until set, so readers must allow null strings.
	 */
	private String coupon;
	private boolean isValid;
	private int messageID;
	private String textContent;
	private String title;
	private String urlImage;
	private long validateDate;
	
	
	public String getCoupon() {
		return coupon;
	}
	public boolean getIsValid() {
		return isValid;
	}
	public int getMessageID() {
		return messageID;
	}
	public String getTextContent() {
		return textContent;
	}
	public String getTitle() {
		return title;
	}
	public String getUrlImage() {
		return urlImage;
	}
	public long getValidateDate() {
		return validateDate;
	}
	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}
	public void setIsValid(boolean isValid) {
		this.isValid = isValid;
	}
	public void setMessageID(int messageID) {
		this.messageID = messageID;
	}
	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}
	public void setValidateDate(long validateDate) {
		this.validateDate = validateDate;
	}
}
