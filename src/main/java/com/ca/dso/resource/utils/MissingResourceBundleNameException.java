package com.ca.dso.resource.utils;

public class MissingResourceBundleNameException extends Exception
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
	
	/**
	 * Get the message that describes the error
	 * 
	 * @return string containing exception message 
	 */
	@Override
	public String getMessage()
	{
		// The text is fixed for every instance and names the setter that must be called before a
		// bundle can be used.
		return "Required resource bundle name not set." + 
			   "  Use \"setResourceBundleName\" to specify resource bundle name";
	}
}
