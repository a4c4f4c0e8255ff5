/*
 * Defines three environments, each with an integer code and a name, plus a lookup from a code back
 * to its constant.
 */
package com.draderen.library.lottusse;

/**
 * This enum types are used to switch between different environments.
 * 
 */
public enum LottusseEnvironment
{
	DEV(0, "DEV"),
	UAT(1, "UAT"),
	LIVE(2, "LIVE");
	
	/**
	 * Scans values() in order, so 1 gives UAT; any code other than 0, 1 or 2 returns null, which
	 * callers must handle.
	 */
	public static LottusseEnvironment toEnvironment(int value) 
	{ 
	    for(LottusseEnvironment e: LottusseEnvironment.values()) 
	    {
	        if( e.getEnvironment() == value )
	        {
	        	return e;
	        }
	    }
	    return null;
	}
	
	private int code;
	private String name;
	
	LottusseEnvironment (int code, String name)
	{
	    this.code = code;
	    this.name = name;
	}

	public int getEnvironment()
	{
		return code;
	}

	public String getName()
	{
		return name;
	}
	
}
