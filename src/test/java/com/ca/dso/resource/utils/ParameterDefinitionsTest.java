/*
 * Exercises the static ParameterDefinitions against the params test bundle: per-parameter queries
 * of name, default, valid values and flags, the error when no bundle is set, and
 * validateParametersCommon, which both rewrites the given Properties and throws one exception
 * whose message gathers every problem found. Because the class keeps its bundle in static fields,
 * a reflective reset runs before and after each test so no test sees another's bundle.
 */
package com.ca.dso.resource.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ParameterDefinitions over the test bundle params: mode (required, fast::slow), port (required,
 * default 8080), host (required, not masked), secret (not required, masked).
 */
public class ParameterDefinitionsTest
{
	@Before
	@After
	public void clearTheBundle()
	throws Exception
	{
		// the class has no way to unset its bundle, so each test starts and ends with none
		for (String strField : new String[] {"rbParameterProperties", "strResourceBundleName", "hmHashMapsPropertyValuesByPropertyNamesByParameterKey"})
		{
			// The fields are static, so null is passed as the instance; a misspelt field name
			// makes getDeclaredField throw and fails every test.
			Field field = ParameterDefinitions.class.getDeclaredField(strField);
			field.setAccessible(true);
			field.set(null, null);
		}
	}
	private static Properties properties(String... aryKeyValues)
	{
		Properties propertiesParameters = new Properties();
		
		// Arguments are read as key, value pairs; an odd count would index past the end at the
		// last key.
		for (int intItem = 0; intItem < aryKeyValues.length; intItem += 2)
		{
			propertiesParameters.setProperty(aryKeyValues[intItem], aryKeyValues[intItem + 1]);
		}
		
		return propertiesParameters;
	}
	@Test
	public void queriesReadTheBundle()
	throws Exception
	{
		ParameterDefinitions.setResourceBunndleName("params");
		
		// Compared as sets, so the four keys may come back in any order.
		assertEquals(new HashSet<String>(Arrays.asList("mode", "port", "host", "secret")), ParameterDefinitions.getParameterKeys());
		assertEquals("Port", ParameterDefinitions.getParameterName("port"));
		assertEquals("8080", ParameterDefinitions.getParameterDefaultValue("port"));
		// The list comes from the bundle's fast::slow entry split into its items.
		assertEquals(Arrays.asList("fast", "slow"), ParameterDefinitions.getParameterValidValueList("mode"));
		assertTrue(ParameterDefinitions.isRequired("port"));
		assertFalse(ParameterDefinitions.isRequired("secret"));
		assertTrue(ParameterDefinitions.isMasked("secret"));
		assertFalse(ParameterDefinitions.isMasked("host"));
	}
	@Test(expected = ParameterDefinitionsException.class)
	public void queryWithNoBundleSetThrows()
	throws Exception
	{
		ParameterDefinitions.getParameterKeys();
	}
	@Test
	public void goodInputPasses()
	throws Exception
	{
		ParameterDefinitions.setResourceBunndleName("params");
		Properties propertiesParameters = properties("mode", "fast", "port", "1", "host", "h", "secret", "s");
		
		ParameterDefinitions.validateParametersCommon(propertiesParameters);
		
		// Input that is all present and valid comes back unchanged.
		assertEquals(properties("mode", "fast", "port", "1", "host", "h", "secret", "s"), propertiesParameters);
	}
	@Test
	public void validationFillsDefaultsAndDropsEmptyValues()
	throws Exception
	{
		ParameterDefinitions.setResourceBunndleName("params");
		Properties propertiesParameters = properties("mode", "fast", "host", "h", "secret", "");
		
		ParameterDefinitions.validateParametersCommon(propertiesParameters);
		
		// port was absent, so its default 8080 is added; secret was empty, so its key is removed
		// rather than kept as an empty string.
		assertEquals(properties("mode", "fast", "port", "8080", "host", "h"), propertiesParameters);
	}
	@Test
	public void eachFailedValidationNamesAllAndOnlyItsOwnProblems()
	throws Exception
	{
		ParameterDefinitions.setResourceBunndleName("params");
		// medium is neither fast nor slow, host is missing, and port is missing but has a default,
		// so the message also notes the default it uses.
		String strMessage = validationMessage(properties("mode", "medium"));
		
		assertTrue(strMessage, strMessage.contains("Invalid value specified for Mode (mode)"));
		assertTrue(strMessage, strMessage.contains("Required value for Host (host) is not specified"));
		assertTrue(strMessage, strMessage.contains("using default value '8080'"));
		
		// Only host is missing now, and it is named exactly once, so nothing from the first call
		// carries over and no problem is reported twice.
		strMessage = validationMessage(properties("mode", "fast", "port", "1"));
		
		assertFalse(strMessage, strMessage.contains("Mode"));
		assertFalse(strMessage, strMessage.contains("8080"));
		assertEquals(strMessage, strMessage.indexOf("Host"), strMessage.lastIndexOf("Host"));
	}
	private static String validationMessage(Properties propertiesParameters)
	throws Exception
	{
		try
		{
			ParameterDefinitions.validateParametersCommon(propertiesParameters);
		}
		catch (ParameterDefinitionsParameterValidationException e)
		{
			return e.getMessage();
		}
		
		// Reached only when no exception was thrown; fail throws, so the return is never reached
		// but Java requires one.
		fail("validation passed");
		return null;
	}
}
