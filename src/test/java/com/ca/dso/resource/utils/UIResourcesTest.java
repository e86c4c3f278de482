package com.ca.dso.resource.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/**
 * UIResources over the test bundle msgs (greeting=Hello) and msgs_fr (greeting=Bonjour).
 */
public class UIResourcesTest
{
	@After
	public void putBackTheSharedBundle()
	throws Exception
	{
		UIResources.setLocale(null);
		
		// a null name is stored before loading throws, which leaves no name set
		try { UIResources.setResourceBunndleName(null); } catch (NullPointerException e) { }
	}
	@Test
	public void getReadsTheSharedBundleAndSetLocaleReloadsIt()
	throws Exception
	{
		UIResources.setLocale(Locale.US);
		UIResources.setResourceBunndleName("msgs");
		
		assertEquals("Hello", UIResources.get("greeting"));
		assertEquals("Missing message for key !k!", UIResources.get("k"));
		
		UIResources.setLocale(Locale.FRANCE);
		
		assertEquals("Bonjour", UIResources.get("greeting"));
	}
}
