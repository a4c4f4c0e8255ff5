/*
 * Pairs a points value with the SoapObject it was read from, and both stay fixed after
 * construction.
 */
package com.draderen.shell;

import org.ksoap2.serialization.SoapObject;

public class PointsCatalogObject {
	private int points;
	private SoapObject soapObject;
	
	public PointsCatalogObject(int points, SoapObject soapObject) {
		this.points = points;
		this.soapObject = soapObject;
	}

	public int getPoints() {
		return points;
	}

	public SoapObject getSoapObject() {
		return soapObject;
	}	
}
