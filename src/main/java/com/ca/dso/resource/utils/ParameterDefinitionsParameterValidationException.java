package com.ca.dso.resource.utils;

public class ParameterDefinitionsParameterValidationException extends Exception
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
	/** String containing the error message */
	private String strMessage = "Failed to validate one or more parameter values";

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// CONSTRUCTOR 
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor
	 */
	public ParameterDefinitionsParameterValidationException()
	{
		// empty
	}
	/**
	 * Constructor parameterized with invalid parameter messages
	 */
	public ParameterDefinitionsParameterValidationException(String strInvalidParameters)
	{
		// The fixed prefix is kept and the details are appended, e.g. "Failed to validate one or
		// more parameter values; " followed by the collected text. A null argument appends the
		// word null.
		this.strMessage += "; " + strInvalidParameters;
	}
	
	/**
	 * Get the message that describes the error
	 * 
	 * @return string containing exception message 
	 */
	@Override
	public String getMessage()
	{
		// The no-argument constructor leaves only the fixed prefix.
		return this.strMessage;
	}

}
