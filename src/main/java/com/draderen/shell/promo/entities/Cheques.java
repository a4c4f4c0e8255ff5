/*
 * Holds one cheque message as a plain bean: an id, a cheque number, a title, text, an image URL, a
 * validity flag and a validate date stored as a long. Each value is read and written through its
 * own getter and setter with no checks.
 */
package com.draderen.shell.promo.entities;

public class Cheques {

	/**
	 * Until a setter runs, the strings stay null, the flag stays false and the id and date stay 0.
	 */
	private boolean isValid;
	private int messageID;
	private String numCheque;
	private String textContent;
	private String title;
	private String urlImage;
	private long validateDate;
	
	public boolean getIsValid() {
		return isValid;
	}
	public int getMessageID() {
		return messageID;
	}
	public String getNumCheque() {
		return numCheque;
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
	public void setIsValid(boolean isValid) {
		this.isValid = isValid;
	}
	public void setMessageID(int messageID) {
		this.messageID = messageID;
	}
	public void setNumCheque(String numCheque) {
		this.numCheque = numCheque;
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
