package com.ca.dso.resource.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Holds two bundles under one name: one loaded for localeMessages, which starts as Locale.US, and
 * one for localeMessagesLocalized, which falls back to the JVM default when null. No bundle exists
 * until a name is set.
 */
public class Messages
{
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// CLASS DATA MEMBERS
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/** Constant data member containing ownership information for this class */
	public static final String CACOPYRIGHT = "(c) 2009 Example Co.  All rights reserved.";
    /** Default Locale */
    private Locale localeMessages = Locale.US;
    /** Localized Locale */
    private Locale localeMessagesLocalized = null;
    /** Resource Bundle */
	private ResourceBundle rbMessages = null;
	/** Resource Bundle */
	private ResourceBundle rbMessagesLocalized = null;
    /** Resource bundle name */
	private String strResourceBundleName = null;	
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// CONSTRUCTOR AND RESOURCE BUNDLE NAME SET
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	public Messages()
	{
		// empty
	}
	/**
	 * Constructor - specifying resource bundle name
	 */
	public Messages(String strResourceBundleName)
	throws Exception
	{
		this.setResourceBunndleName(strResourceBundleName);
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
	public String get(String strMessageKey)
	throws Exception
	{
		String strRetVal = null;
		
		// A bundle name must be set first, through the constructor or setResourceBunndleName;
		// otherwise a bare Exception is thrown.
		if (this.strResourceBundleName == null){ throw new Exception(); }
		
		try
		{
			strRetVal = this.rbMessages.getString(strMessageKey);
		}
		catch (MissingResourceException e)
		{
			// A missing key yields placeholder text rather than an exception. For example, key
			// title gives Missing message for key !title!.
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
	public Locale getLocale()
	{
		return localeMessages;
	}
    /**
     * Get a <i>java.util.Locale</i> of the currently set localized language
     * @return <i>Locale</i> object set, or the global default if none is set
     */
    public Locale getLocaleLocalized()
    {
    	// With no localized locale set, this reports the default at call time, which can differ
    	// from the one the bundle was loaded with.
    	Locale locale = Locale.getDefault();
    	
    	if (this.localeMessagesLocalized != null)
    	{
    		locale = this.localeMessagesLocalized;
    	}
    	
        return locale;
    }
    /**
     * Get a message from a localized resource bundle
     * @return a property value
     */
    public String getLocalized(String strMessageKey)
    throws Exception
    {
        String strRetVal = null;
        
        if (this.strResourceBundleName == null){ throw new Exception(); }
        
        try
        {
            strRetVal = rbMessagesLocalized.getString(strMessageKey);
        }
        catch (MissingResourceException e)
        {
            strRetVal = new StringBuilder(40).append("Missing localized message for key !").append(strMessageKey).append('!').toString();
        }
        catch (Exception e)
        {
            throw e;
        }
        
        return strRetVal;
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
	public void setLocale(Locale locale)
	throws Exception
	{
		this.localeMessages = locale;
		
		// A reload happens only when a bundle is already loaded. Before a name is set, the locale
		// is just stored and used by the first load.
		if (this.rbMessages != null){ this.setResourceBunndle();}
	}
    /**
	 * Set localized language for messages<br>
	 * and reacquire localized resource bundle if resource bundle name has been set
	 * @param <i>Locale</i> - name specifying a message language
	 */
    public void setLocaleLocalized(Locale locale)
    throws Exception
    {
    	this.localeMessagesLocalized = locale;
        
        if (this.rbMessagesLocalized != null){ this.setResourceBunndleLocalized();}
    }    
	/**
	 * Set the messages resource bundle to the locale
	 */
	private void setResourceBunndle()
	throws Exception
	{
		Locale localeGlobalDefault = Locale.getDefault();
		
		try
		{
			// override default language with the local resource language
			Locale.setDefault(this.localeMessages);
        	
			// ResourceBundle.getBundle(name) resolves against the JVM-wide default locale, so the
			// default is switched to localeMessages only around this call. Both the normal path
			// and the failing path put the previous default back.
			this.rbMessages = ResourceBundle.getBundle(this.strResourceBundleName);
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
     * Set the localized messages resource bundle to the locale
     */
    private void setResourceBunndleLocalized()
    throws Exception
    {
        Locale localeGlobalDefault = Locale.getDefault();
        
        try
        {
            // override default language with the local resource language
        	if (this.localeMessagesLocalized != null)
        	{
        		Locale.setDefault(this.localeMessagesLocalized);
        	}
        	else
        	{
        		// With no localized locale, the current default is reapplied, so the bundle
        		// follows whatever the JVM default is at load time.
        		Locale.setDefault(localeGlobalDefault);
        	}
            
            this.rbMessagesLocalized = ResourceBundle.getBundle(this.strResourceBundleName);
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
	public void setResourceBunndleName(String strResourceBundleName)
	throws Exception
	{
		this.strResourceBundleName = strResourceBundleName;
		
		// The default bundle loads before the localized one. If the second load throws, the first
		// has already been replaced and the new name stays stored.
		this.setResourceBunndle();
		this.setResourceBunndleLocalized();
	}
}
