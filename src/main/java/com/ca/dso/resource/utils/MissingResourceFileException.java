package com.ca.dso.resource.utils;

public class MissingResourceFileException extends Exception
{
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// CLASS DATA MEMBERS
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/** Constant data member containing ownership information for this class */
	public static final String CACOPYRIGHT = "(c) 2009 Example Co.  All rights reserved.";
	/** Default serial version UID */
	private static final long serialVersionUID = -4222118197119441672L;
	/** File search paths */
	private String strSearchPaths = "";

	/**
	 * Get the message that describes the error
	 * 
	 * @return string containing exception message 
	 */
	@Override
	public String getMessage()
	{
		// Until setSearchPaths is called the suffix is empty, so the message ends after the first
		// sentence.
		return "Required resource file could not be located or accessed.".concat(this.strSearchPaths);
	}
	/**
	 * Set the searched paths that are appended to the message
	 * 
	 * @param strSearchPaths - paths that were searched
	 */
	public void setSearchPaths(String strSearchPaths)
	{
		// Each call replaces any earlier paths rather than adding to them. For example, /a;/b
		// gives " Searched: /a;/b". String.concat throws NullPointerException for null.
		this.strSearchPaths = " Searched: ".concat(strSearchPaths);
	}
}
