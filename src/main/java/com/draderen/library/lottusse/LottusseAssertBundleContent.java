package com.draderen.library.lottusse;

/**
 * Type of the initial content bundle shipped in the assets folder.
 * 
 */
public enum LottusseAssertBundleContent
{
	/**
	 * No initial content bundled in the assets folder. (Lottusse will load the config files, but not the available content).
	 */
	NONE(0, "NONE"),
	/**
	 * Only Global and reference Site (Site_ZZ_ZZ) config and content files will be copied to the assets folder.
	 */
	ONLY_REF_SITE(1, "ONLY_REF_SITE"),
	/**
	 * All Global config, reference site Site_ZZ_ZZ files, default site data and it's translation file will be copied to the assets folder.
	 */
	ALL(2, "ALL");
	
	/**
	 * Maps a stored code back to its constant by linear search over values(). Codes 0 to 2 match
	 * one constant each; any other value gives null, so callers must check before use.
	 */
	public static LottusseAssertBundleContent toAssertBundleContent(int value) 
	{ 
	    for(LottusseAssertBundleContent ut: LottusseAssertBundleContent.values()) 
	    {
	        if( ut.getAssertBundleContent() == value )
	        {
	        	return ut;
	        }
	    }
	    return null;
	}
	
	/**
	 * Code and name are fixed per constant; the name matches the constant's identifier, so name()
	 * would give the same text.
	 */
	private int code;
	private String name;
	
	LottusseAssertBundleContent (int code, String name)
	{
	    this.code = code;
	    this.name = name;
	}

	/**
	 * @return The assert bundle content code
	 */
	public int getAssertBundleContent()
	{
		return code;
	}

	/**
	 * @return The assert bundle content name
	 */
	public String getName()
	{
		return name;
	}
}
