package com.ca.dso.resource.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * This class provides a reusable utility to automate 
 * parameter validation at application startup.  The class
 * is initialized with a resource bundle defining parameters for the
 * application so that any utility or application accessing this 
 * reusable class does not need to be aware of parameter details.  
 * This facilitates the addition of new parameters as well as modifying
 * existing parameter characteristics, such as requirements or valid
 * values.
 *
 */
public class ParameterDefinitions 
{
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// CLASS DATA MEMBERS
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/** Constant data member containing ownership information for this class */
	public static final String CACOPYRIGHT = "(c) 2008 Example Co.  All rights reserved.";
	/** Default value property name */
	public static final String PROPERTY_NAME_DEFAULT = "default";
	/** Masked property name */
	public static final String PROPERTY_NAME_MASKED = "masked";
	/** Name property name label */
	public static final String PROPERTY_NAME_NAME = "name";
	/** Required property name */
	public static final String PROPERTY_NAME_REQUIRED = "required";
	/** Valid value list property name */
	public static final String PROPERTY_NAME_VALUE_VALUE_LIST = "valid_value_list";
	/** List delimiter string */
	public static final String DELIMITER_LIST = "::";
	/** List of affirmative values */
	public static String LIST_AFFIRMATIVE_VALUES = "1" + DELIMITER_LIST + "true" + DELIMITER_LIST + "t" + DELIMITER_LIST + "yes" + DELIMITER_LIST + "y";
	// cache of parameter property values
	/** Parameter property values */
	private static HashMap<String, HashMap<String, String>> hmHashMapsPropertyValuesByPropertyNamesByParameterKey = null;
	/** Resource bundle */
	private static ResourceBundle rbParameterProperties = null;
	/** Accumulation of messages to be included in console output for a fatal validation error */
	private static String strParameterValidationConsoleMessages = "";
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
	private ParameterDefinitions()
	{
		// empty
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// GET LISTS OF PARAMETER KEYS AND PROPERTY NAMES
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Get a <i>Set</i> of parameter keys
	 * @return <i>Set</i> of parameter keys
	 */
	public static synchronized Set<String> getParameterKeys()
	throws ParameterDefinitionsException
	{
		// Every accessor loads the cache on first use. That load throws
		// ParameterDefinitionsException when no bundle has been set.
		if (ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey == null)
		{
			ParameterDefinitions.initCache();
		}
		
		// This returns a key-set view of the current cache map. A reload installs a new map, so an
		// earlier view keeps the old keys.
		return ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.keySet();
	}
	/**
	 * Get an <i>Iterator</i> for the list of parameter keys
	 * @return <i>Iterator</i>
	 */
	public static Iterator<String> getParameterKeysIterator()
	throws ParameterDefinitionsException
	{
		if (ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey == null)
		{
			ParameterDefinitions.initCache();
		}
		
		return ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.keySet().iterator();
	}	
	/**
	 * Get the default value for a property
	 * @param <i>String</i> key identifying a parameter
	 * @return <i>String</i> value of the property
	 */
	public static synchronized String getParameterDefaultValue(String strParameterKey)
	throws ParameterDefinitionsException
	{
		if (ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey == null)
		{
			ParameterDefinitions.initCache();
		}
		
		// An unknown parameter is treated as one with no properties, so these getters return an
		// empty string, never null.
		HashMap<String, String> hmParameterKey = ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.get(strParameterKey);
		
		if (hmParameterKey == null)
		{
			hmParameterKey = new HashMap<String, String>();
		}
		
		String strParameterDefaultValue = hmParameterKey.get(PROPERTY_NAME_DEFAULT);
		
		if (strParameterDefaultValue == null)
		{
			strParameterDefaultValue = "";
		}
		
		return strParameterDefaultValue; 
	}
	/**
	 * Get the parameter name value for a property
	 * @param <i>String</i> key identifying a parameter
	 * @return <i>String</i> value of the property
	 */
	public static synchronized String getParameterName(String strParameterKey)
	throws ParameterDefinitionsException
	{
		if (ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey == null)
		{
			ParameterDefinitions.initCache();
		}
		
		HashMap<String, String> hmParameterKey = ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.get(strParameterKey);
		
		if (hmParameterKey == null)
		{
			hmParameterKey = new HashMap<String, String>();
		}
		
		String strParameterName = hmParameterKey.get(PROPERTY_NAME_NAME);
		
		if (strParameterName == null)
		{
			strParameterName = "";
		}
		
		return strParameterName; 
	}
	/**
	 * Get the value of a property for a parameter
	 * @param <i>String</i> key identifying a parameter to get
	 * @param <i>String</i> key identifying a property to get
	 * @return <i>String</i> value of the property
	 */
	public static synchronized String getParameterPropertyValue
	(
			String strParameterKey,
			String strPropertyName
	)
	throws ParameterDefinitionsException
	{
		if (ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey == null)
		{
			ParameterDefinitions.initCache();
		}
		
		HashMap<String, String> hmParameterKey = ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.get(strParameterKey);
		
		if (hmParameterKey == null)
		{
			hmParameterKey = new HashMap<String, String>();
		}
		
		String strPropertyValue = hmParameterKey.get(strPropertyName);
		
		if (strPropertyValue == null)
		{
			strPropertyValue = "";
		}
		
		return strPropertyValue; 
	}	
	/**
	 * Get a <i>List</i> of valid values for the property
	 * @param <i>String</i> key identifying a parameter to get
	 * @return <i>ArrayList</i> containing valid values
	 */
	public static synchronized ArrayList<String> getParameterValidValueList(String strParameterKey)
	throws ParameterDefinitionsException
	{
		ArrayList<String> listParameterValidValues = new ArrayList<String>();
		
		if (ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey == null)
		{
			ParameterDefinitions.initCache();
		}

		HashMap<String, String> hmParameterKey = ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.get(strParameterKey);
		
		if (hmParameterKey == null)
		{
			hmParameterKey = new HashMap<String, String>();
		}
		
		String strParameterValidValueList = hmParameterKey.get(PROPERTY_NAME_VALUE_VALUE_LIST);
		
		if (strParameterValidValueList != null)
		{
			// DELIMITER_LIST is passed to split as a regular expression and has no special
			// characters. For example, a::b::c gives [a, b, c], a::b:: gives [a, b], and an absent
			// list gives an empty list.
			String[] aryParameterValidValueStrings = strParameterValidValueList.split(DELIMITER_LIST);
			
			for (int intItem = 0; intItem < aryParameterValidValueStrings.length; intItem++)
			{
				listParameterValidValues.add(aryParameterValidValueStrings[intItem]);
			}
		}
		
		return listParameterValidValues; 
	}	
	/**
	 * Get a <i>Set</i> of property names for a parameter 
	 * @param <i>String</i> key identifying a parameter 
	 * @return <i>Set</i>
	 */
	public static synchronized Set<?> getPropertyNames(String strParameterKey)
	throws ParameterDefinitionsException
	{
		if (ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey == null)
		{
			ParameterDefinitions.initCache();
		}
		
		HashMap<String, String> hmParameterKey = ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.get(strParameterKey);
		
		if (hmParameterKey == null)
		{
			hmParameterKey = new HashMap<String, String>();
		}
		
		// For a known parameter this is a view of its stored property names; otherwise it is the
		// key set of a new empty map.
		return hmParameterKey.keySet();
	}	
	/**
	 * Get an <i>Iterator</i> for the list of property names for a parameter
	 * @param <i>String</i> key identifying a parameter
	 * @return <i>Iterator</i>
	 */
	public static Iterator<?> getPropertyNamesIterator(String strParameterKey)
	throws ParameterDefinitionsException
	{
		if (ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey == null)
		{
			ParameterDefinitions.initCache();
		}
		
		HashMap<String, String> hmParameterKey = ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.get(strParameterKey);
		
		if (hmParameterKey == null)
		{
			hmParameterKey = new HashMap<String, String>();
		}
		
		return hmParameterKey.keySet().iterator();
	}	
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// INITIALIZE CACHE
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Initialize the parameter cache from the resource bundle
	 */
	private static synchronized void initCache()
	throws ParameterDefinitionsException
	{
		// The cache is replaced, not merged, so parameters from a previously loaded bundle do not
		// survive a reload.
		ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey = new HashMap<String, HashMap<String,String>>();
		
		if (ParameterDefinitions.rbParameterProperties != null)
		{
			Enumeration<String> enumProperties = ParameterDefinitions.rbParameterProperties .getKeys();
			
			while (enumProperties.hasMoreElements())
			{
				String strParameterKeyPropertyName = enumProperties.nextElement();
				// Bundle keys must have the form parameter.property with exactly one dot. For
				// example, port.default=8080 becomes cache entry port -> {default=8080}. Keys such
				// as a.b.c or name are skipped, and so is port., because split drops trailing
				// empty parts.
				String[] aryParameterKeyPropertyNameStrings = strParameterKeyPropertyName.split("\\.");
				
				if (aryParameterKeyPropertyNameStrings.length == 2)
				{
					String strParameterKey = aryParameterKeyPropertyNameStrings[0];
					String strPropertyName = aryParameterKeyPropertyNameStrings[1];
					// Values are trimmed here, so a whitespace-only value counts as not defined in
					// the is...Defined checks. Items inside a valid value list are not trimmed one
					// by one, so a :: b yields "a " and " b".
					String strPropertyValue = ParameterDefinitions.rbParameterProperties.getString(strParameterKeyPropertyName).trim();
					// get the existing hashmap for the parameter that holds property values keyed by names or create a new one
					HashMap<String, String> hmPropertyValueByPropertyName = ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.get(strParameterKey);
					
					if (hmPropertyValueByPropertyName == null)
					{
						hmPropertyValueByPropertyName = new HashMap<String, String>();
					}
					
					hmPropertyValueByPropertyName.put(strPropertyName, strPropertyValue);
					// add/update the parameter cache entry
					ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.put(strParameterKey, hmPropertyValueByPropertyName);
				}
			}
		}
		else
		{
			throw new ParameterDefinitionsException("Parameters resource bundle not set");
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// IS^TRUE^FALSE
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Determine if the default value has been specified for a property
	 * @param <i>String</i> key identifying a parameter
	 * @return <i>boolean</i>true default is defined, otherwise false
	 */
	public static synchronized boolean isDefaultValueDefined(String strParameterKey)
	throws ParameterDefinitionsException
	{
		boolean bolIsDefaultValueDefined = false;
		
		if (ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey == null)
		{
			ParameterDefinitions.initCache();
		}
		
		HashMap<String, String> hmParameterKey = ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.get(strParameterKey);
		
		if (hmParameterKey == null)
		{
			hmParameterKey = new HashMap<String, String>();
		}
		
		String strPropertyValue = hmParameterKey.get(PROPERTY_NAME_DEFAULT);
		
		// An empty value counts as undefined. Because values were trimmed at load, a blank default
		// counts as undefined too.
		if ((strPropertyValue != null) && (! strPropertyValue.equals("")))
		{
			bolIsDefaultValueDefined = true;
		}
		
		return bolIsDefaultValueDefined; 
	}	
	/**
	 * Determine if the property value is "masked"
	 * @param <i>String</i> key identifying a parameter
	 * @return <i>boolean</i>true masked is defined, otherwise false
	 */
	public static synchronized boolean isMasked(String strParameterKey)
	throws ParameterDefinitionsException
	{
		boolean bolIsMasked = false;
		
		if (ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey == null)
		{
			ParameterDefinitions.initCache();
		}

		HashMap<String, String> hmParameterKey = ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.get(strParameterKey);
		
		if (hmParameterKey == null)
		{
			hmParameterKey = new HashMap<String, String>();
		}
		
		String strPropertyValue = hmParameterKey.get(PROPERTY_NAME_MASKED);
		
		if ((strPropertyValue != null) && (! strPropertyValue.equals("")))
		{
			// The value is lower-cased and must equal one of 1, true, t, yes or y. An absent or
			// empty value gives false.
			if (Arrays.asList(ParameterDefinitions.LIST_AFFIRMATIVE_VALUES.split(DELIMITER_LIST)).contains(strPropertyValue.toLowerCase()))
			{
				bolIsMasked = true;
			}
		}
		
		return bolIsMasked; 
	}
	/**
	 * Test for null or empty string value 
	 * 
	 * @param a string containing a value to test
	 * @return boolean flag
	 */
	protected static boolean isNullEmpty(String strString)
	{
		// There is no trimming, so a single space is neither null nor empty.
		boolean bolNullEmpty = false;
		
		if (strString == null)
		{
			bolNullEmpty = true;
		}
		else if (strString.equals(""))
		{
			bolNullEmpty = true;
		}
		
		return bolNullEmpty;
	}
	/**
	 * Determine if the property value is required
	 * @param <i>String</i> key identifying a parameter
	 * @return <i>boolean</i>true required is true, otherwise false
	 */
	public static synchronized boolean isRequired(String strParameterKey)
	throws ParameterDefinitionsException
	{
		boolean bolIsRequired= false;
		// ensure cache exists, which should have already been loaded within the "set" method
		if (ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey == null)
		{
			ParameterDefinitions.initCache();
		}
		
		HashMap<String, String> hmParameterKey = ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.get(strParameterKey);
		
		if (hmParameterKey == null)
		{
			hmParameterKey = new HashMap<String, String>();
		}
		
		String strPropertyValue = hmParameterKey.get(PROPERTY_NAME_REQUIRED);
		
		if ((strPropertyValue != null) && (! strPropertyValue.equals("")))
		{
			// Uses the same affirmative test as isMasked.
			if (Arrays.asList(ParameterDefinitions.LIST_AFFIRMATIVE_VALUES.split(DELIMITER_LIST)).contains(strPropertyValue.toLowerCase()))
			{
				bolIsRequired = true;
			}
		}
		
		return bolIsRequired; 
	}
	/**
	 * Determine if the valid value list has been specified for a property
	 * @param <i>String</i> key identifying a parameter
	 * @return <i>boolean</i> true valid values defined, otherwise false
	 */
	public static synchronized boolean isValidValueListDefined(String strParameterKey)
	throws ParameterDefinitionsException
	{
		boolean bolIsValidValueListDefined = false;
		
		if (ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey == null)
		{
			ParameterDefinitions.initCache();
		}
		
		HashMap<String, String> hmParameterKey = ParameterDefinitions.hmHashMapsPropertyValuesByPropertyNamesByParameterKey.get(strParameterKey);
		
		if (hmParameterKey == null)
		{
			hmParameterKey = new HashMap<String, String>();
		}
		
		String strPropertyValue = hmParameterKey.get(PROPERTY_NAME_VALUE_VALUE_LIST);
		
		if ((strPropertyValue != null) && (! strPropertyValue.equals("")))
		{
			bolIsValidValueListDefined = true;
		}
		
		return bolIsValidValueListDefined; 
	}	
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// SET RESOURCE BUNDLE NAME 
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Set the message resource bundle<br>
	 * implicitly acquires the resource bundle
	 * @param <i>String</i> - resource bundle name
	 */
	public static synchronized void setResourceBunndleName(String strResourceBundleName)
	throws Exception
	{
		ParameterDefinitions.strResourceBundleName = strResourceBundleName;
		
		try
		{
			// getBundle uses the JVM default locale and throws MissingResourceException when
			// nothing matches. The name is stored first, so after a failure it holds the new name
			// while the bundle and cache keep their previous contents.
			ParameterDefinitions.rbParameterProperties = ResourceBundle.getBundle(ParameterDefinitions.strResourceBundleName);
			
			ParameterDefinitions.initCache();
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// COMMON PARAMETER VALIDATION
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Validate parameters that have been specified
	 * @param <i>Properties</i> object containing specified parameters
	 */
	public static synchronized void validateParametersCommon(Properties propertiesParameters)
	throws ParameterDefinitionsException, ParameterDefinitionsParameterValidationException
	{
		String strParameterKey = null;

		String strParameterName = null;
		
		String strParameterValue = null;
		
		String strParameterDefaultValueUsed = null;
		
		String strParameterRequiredValueMissing = null;
		
		String strParameterInvalidValue = null;
		
		ArrayList<String> listParameterValidValues = null;
		// are there any invalid parameters?
		boolean bolIsInvalidParameterValue = false;
		// each call reports only its own problems
		strParameterValidationConsoleMessages = "";
		
		// Only parameters defined in the bundle are checked; other keys in propertiesParameters
		// are left alone. The Properties object is changed in place: defaults are filled in and
		// keys left empty are removed.
		Iterator<String> iParameterKeys = ParameterDefinitions.getParameterKeysIterator();
		
		while (iParameterKeys.hasNext())
		{
			strParameterKey = iParameterKeys.next();
			strParameterName = ParameterDefinitions.getParameterName(strParameterKey);
			strParameterValue = propertiesParameters.getProperty(strParameterKey);
			
			if (ParameterDefinitions.isRequired(strParameterKey) == true)
			{
				// parameter is a required parameter, but no value has been specified
				if (ParameterDefinitions.isNullEmpty(strParameterValue) == true)
				{
					// check default value
					if (ParameterDefinitions.isDefaultValueDefined(strParameterKey) == true)
					{
						// specify default value
						strParameterValue = ParameterDefinitions.getParameterDefaultValue(strParameterKey);
						// The default is written back so the caller and the checks below see it.
						propertiesParameters.put(strParameterKey, strParameterValue);
						// add default messages to the console output
						strParameterDefaultValueUsed = "";
						// Example notice: Value not specified for Port (port); using default value
						// '8080', with a line separator before and after.
						strParameterDefaultValueUsed += "Value not specified for " + strParameterName + " (" + strParameterKey + "); ";
						strParameterDefaultValueUsed += "using default value '" + strParameterValue + "'";
						strParameterDefaultValueUsed = // prefix and suffix with new lines
							System.getProperty("line.separator") + 
							strParameterDefaultValueUsed + 
							System.getProperty("line.separator");
						// Default notices go into the same buffer that becomes the exception text,
						// so they surface only when validation fails.
						strParameterValidationConsoleMessages += strParameterDefaultValueUsed;
					}
					// value is null or empty and no default value is defined
					else if (ParameterDefinitions.isNullEmpty(strParameterValue) == true)
					{
						// add invalid parameter messages to the console output
						strParameterRequiredValueMissing = "";
						strParameterRequiredValueMissing += "Required value for ";
						strParameterRequiredValueMissing += strParameterName + " (" + strParameterKey + ") ";
						strParameterRequiredValueMissing += "is not specified, null or empty";
						strParameterRequiredValueMissing = // prefix and suffix with new lines
							System.getProperty("line.separator") + 
							strParameterRequiredValueMissing + 
							System.getProperty("line.separator");
						strParameterValidationConsoleMessages += strParameterRequiredValueMissing;
						
						bolIsInvalidParameterValue = true;
					}
				}
			}
			// key exists, but no value
			if ((propertiesParameters.keySet().contains(strParameterKey)) && 
				(ParameterDefinitions.isNullEmpty(propertiesParameters.getProperty(strParameterKey)))
			   )
			{
				// write default value
				propertiesParameters.setProperty(strParameterKey, ParameterDefinitions.getParameterDefaultValue(strParameterKey));
			}
			// check for a valid value list and ensure that the value specified is a valid value
			if ((ParameterDefinitions.isValidValueListDefined(strParameterKey) == true) && 
				(ParameterDefinitions.isNullEmpty(strParameterValue) == false)
			   )
			{
				// get the valid values
				listParameterValidValues = ParameterDefinitions.getParameterValidValueList(strParameterKey);
				
				// This is an exact, case-sensitive match. The value compared is strParameterValue,
				// which only the required-default branch updates. A default written for a key
				// present with an empty value is not checked here, and an empty value skips the
				// check.
				if (listParameterValidValues.contains(strParameterValue) == false)
				{
					// add invalid parameter value messages to the console output
					strParameterInvalidValue = System.getProperty("line.separator");
					strParameterInvalidValue += "Invalid value specified for ";
					strParameterInvalidValue += strParameterName + " (" + strParameterKey + ") ";
					strParameterInvalidValue += "; valid value(s): ";
					strParameterInvalidValue += System.getProperty("line.separator");
					
					Iterator<String> iParameterValidValues = listParameterValidValues.iterator();

					while (iParameterValidValues.hasNext())
					{
						strParameterInvalidValue += "-   " + iParameterValidValues.next();
						strParameterInvalidValue += System.getProperty("line.separator");
					}
					strParameterValidationConsoleMessages += strParameterInvalidValue;
					
					bolIsInvalidParameterValue = true;
				}
			}
			// key exists, but no value
			// after validation, empty value is NOT acceptable
			if ((propertiesParameters.keySet().contains(strParameterKey)) && 
				(ParameterDefinitions.isNullEmpty(propertiesParameters.getProperty(strParameterKey)))
			   )
			{
				// remove the empty value
				propertiesParameters.remove(strParameterKey);
			}
		}// END KEYS LOOP
		
		// The exception comes only after every parameter is processed, so one message carries all
		// failures. Defaults and removals have already been applied to propertiesParameters by
		// then.
		if (bolIsInvalidParameterValue)
		{
			throw new ParameterDefinitionsParameterValidationException(strParameterValidationConsoleMessages);
		}
	}
}
