package com.ca.dso.resource.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * All state is static and shared across the JVM, and every method is synchronized on the class.
 * Nothing is loaded until setResourceBunndleName is called.
 */
public class UIResources
{
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// CLASS DATA MEMBERS
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/** Constant data member containing ownership information for this class */
	public static final String CACOPYRIGHT = "(c) 2008 Example Co.  All rights reserved.";
	/** Default Locale */
	private static Locale localeResources = null;
	/** Resource Bundle */
	private static ResourceBundle rbResources = null;
	/** Resource bundle name */
	private static String strResourceBundleName = null;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// CONSTRUCTOR 
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor
	 */
	private UIResources()
	{
		// empty
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// GET MESSAGES
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Get a message from the resource bundle
	 * @return a property value
	 */
	public static synchronized String get(String strMessageKey)
	throws Exception
	{
		String strRetVal = null;
		
		if (strResourceBundleName == null){ throw new Exception(); }
		
		try
		{
			strRetVal = rbResources.getString(strMessageKey);
		}
		catch (MissingResourceException e)
		{
			// A missing key returns placeholder text instead of throwing, while an unset name
			// throws a bare Exception.
			strRetVal = new StringBuilder(32).append("Missing message for key !").append(strMessageKey).append('!').toString();
		}
		catch (Exception e)
		{
			throw e;
		}
		
		return strRetVal;
	}
	/**
	 * Get a <i>java.util.Locale</i> of the currently set language
	 * @return <i>Locale</i> object set
	 */
	public static synchronized Locale getLocale()
	{
		// This stays null until setLocale is called, even though loading then follows the JVM
		// default.
		return localeResources;
	}
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// GET AND SET METHODS
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Set language for messages<br>
	 * and reacquire resource bundle if resource bundle name has been set
	 * @param <i>Locale</i> - name specifying a message language
	 */
	public static synchronized void setLocale(Locale locale)
	throws Exception
	{
		localeResources = locale;
		
		// A reload happens only once a bundle exists; before that, the locale is just stored for
		// the first load.
		if (rbResources != null){ setResourceBunndle();}
	}
	/**
	 * Set the messages resource bundle to the locale
	 */
	private static synchronized void setResourceBunndle()
	throws Exception
	{
		Locale localeGlobalDefault = Locale.getDefault();
		
		try
		{
			if (localeResources != null)
			{
				// override default language with the local resource language
				Locale.setDefault(localeResources);
			}
			else
			{
				Locale.setDefault(localeGlobalDefault);
			}
			
			// getBundle reads the JVM-wide default locale, so the default is set to
			// localeResources only for this call and restored on both paths. When localeResources
			// is null, the current default is reapplied.
			rbResources = ResourceBundle.getBundle(strResourceBundleName);
		}
		catch (Exception e)
		{
			// restore the global default language
			Locale.setDefault(localeGlobalDefault);
			
			throw e;
		}
		// restore the global default language
		Locale.setDefault(localeGlobalDefault);
	}
	/**
	 * Set the message resource bundle<br>
	 * implicitly acquires the resource bundle
	 * @param <i>String</i> - resource bundle name
	 */
	public static synchronized void setResourceBunndleName(String strResourceBundleName)
	throws Exception
	{
		UIResources.strResourceBundleName = strResourceBundleName;
		
		setResourceBunndle();
	}
}
