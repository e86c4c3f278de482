package com.ca.dso.resource.utils;

public class ParameterDefinitionsException extends Exception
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
	/** Default message */
	private String strMessage = "Unexpected exception";

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// CONSTRUCTORS 
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 *  Constructor
	 *  
	 */
	public ParameterDefinitionsException()
	{
		// The method and class names come from the third entry of the stack trace taken during
		// construction, after getStackTrace and this constructor: the method that creates it.
		this.strMessage += " thrown by method " + Thread.currentThread().getStackTrace()[2].getMethodName();
		this.strMessage += " in class " + Thread.currentThread().getStackTrace()[2].getClassName();
	}
	/**
	 *  Constructor - specify a message
	 *  
	 *  @param  String - message
	 */
	public ParameterDefinitionsException(String strMessage)
	{
		super();
		
		// The given text replaces the default message before the location is appended. A null
		// argument makes the message start with null.
		this.setMessage(strMessage);
		this.strMessage += " thrown by method " + Thread.currentThread().getStackTrace()[2].getMethodName();
		this.strMessage += " in class " + Thread.currentThread().getStackTrace()[2].getClassName();
	}
	/**
	 * Get the message that describes the error
	 * 
	 * @return string containing exception message 
	 */
	@Override
	public String getMessage()
	{
		// The message is built once in the constructor and returned unchanged.
		return this.strMessage;
	}
	/**
	 * Set the message that describes the error
	 * 
	 * @param String containing the error message 
	 */
	private void setMessage(String strMessage)
	{
		this.strMessage = strMessage;
	}

}
