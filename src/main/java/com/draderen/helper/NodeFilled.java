/*
 * Plain holder whose fields start as null until filled; coordinates and distance are kept as text,
 * not as numbers.
 */
package com.draderen.helper;

import java.util.List;

/**
 * One fuel station as ShellHelper.parseNode reads it from the station data.
 */
public class NodeFilled {

	public String id;
	public String name;
	public String town;
	public String province;
	public String phone;
	public String address;
	public String latitude;
	public String longitude;
	public String distance;
	public String description;

	public List<String> products;
	public List<String> services;
	public List<String> promotions;
}
