package com.draderen.library.lottusse;

/**
 * An option of this enum types will be used to determine how should we autoselect the site when the site was not previously set
 * (either because it's the first call to lottusse for the app we just installed, or because the selected country/language
 * doesn't match any country/language site present in the Global file.)
 * 
 *
 */
public enum LottusseAutoselectSite
{
	/**
	 * Don't autoselect any site.
	 */
	NONE(0, "NONE"),
	/**
	 * Autoselect first available site for the country (it's given by user's device configuration), ignoring the language by using the first one given in the config file.
	 */
	COUNTRY(1, "COUNTRY"),
	/**
	 * Autoselect first available site for the language (it's given by user's device configuration), ignoring the country by using the first one given in the config file. 
	 */
	LANGUAGE(2, "LANGUAGE"),
	/**
	 * First tries to match the whole country/language combination given by user's device configuration. If it's not possible, matches by country, if not possible, then matches by language.
	 */
	COUNTRY_THEN_LANGUAGE(3, "COUNTRY_THEN_LANGUAGE"),
	/**
	 * First tries to match the whole country/language combination given by user's device configuration. If it's not possible, matches by language, if not possible, then matches by country
	 */
	LANGUAGE_THEN_COUNTRY(4, "LANGUAGE_THEN_COUNTRY");
	
	/**
	 * Looks a constant up by its numeric code, for example 3 gives COUNTRY_THEN_LANGUAGE. A code
	 * outside 0 to 4 matches nothing and returns null rather than NONE, so a caller that wants "no
	 * autoselect" for bad input has to map null itself.
	 */
	public static LottusseAutoselectSite toAutoselectSite(int value) 
	{ 
	    for(LottusseAutoselectSite t: LottusseAutoselectSite.values()) 
	    {
	        if( t.getAutoselectSite() == value )
	        {
	        	return t;
	        }
	    }
	    return null;
	}
	
	/**
	 * The codes are unique and contiguous from 0; a new constant must take an unused code or the
	 * lookup above returns whichever duplicate comes first in declaration order.
	 */
	private int code;
	private String name;
	
	LottusseAutoselectSite (int code, String name)
	{
	    this.code = code;
	    this.name = name;
	}

	/**
	 * @return The site autoselect code
	 */
	public int getAutoselectSite()
	{
		return code;
	}

	/**
	 * @return The site autoselect name
	 */
	public String getName()
	{
		return name;
	}
	
}
