/*
 * Carries one parsed driving route: distance and duration as display text, a toll flag, and two
 * point lists. The parser fills these lists through the getters, which return the live lists
 * themselves.
 */
package com.draderen.shell.locator.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Route
{
	private List<LatLng> overviewPoints;
	private List<LatLng> stepPoints;
	
	public String distance;
	public String duration;
	
	public boolean tolls;
	
	public Route()
	{
		overviewPoints = new ArrayList<LatLng>();
		stepPoints = new ArrayList<LatLng>();
		distance = "";
		duration = "";
		tolls = false;
	}

	public List<LatLng> getOverviewPoints()
	{
		return overviewPoints;
	}

	public List<LatLng> getStepPoints()
	{
		return stepPoints;
	}
}
