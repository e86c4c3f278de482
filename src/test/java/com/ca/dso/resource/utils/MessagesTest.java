/*
 * Checks Messages against the msgs bundle and its French variant: get reads the bundle for the
 * instance's locale, getLocalized reads the one for its localized locale, and a missing key gives
 * placeholder text instead of an exception.
 */
package com.ca.dso.resource.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * Messages over the test bundle msgs (greeting=Hello) and msgs_fr (greeting=Bonjour).
 */
public class MessagesTest
{
	@Test
	public void getReadsTheUsBundleAndGetLocalizedTheLocalizedOne()
	throws Exception
	{
		Messages messages = new Messages("msgs");
		// Only the localized locale changes, so get on the next line still reads the base bundle
		// and gives Hello.
		messages.setLocaleLocalized(Locale.FRANCE);
		
		assertEquals("Hello", messages.get("greeting"));
		assertEquals("Bonjour", messages.getLocalized("greeting"));
	}
	@Test
	public void setLocaleReloadsTheBundle()
	throws Exception
	{
		Messages messages = new Messages("msgs");
		// setLocale reloads the bundle that get reads, so the same key now gives Bonjour.
		messages.setLocale(Locale.FRANCE);
		
		assertEquals("Bonjour", messages.get("greeting"));
	}
	@Test
	public void missingKeyGivesPlaceholderText()
	throws Exception
	{
		Messages messages = new Messages("msgs");
		
		assertEquals("Missing message for key !k!", messages.get("k"));
		assertEquals("Missing localized message for key !k!", messages.getLocalized("k"));
	}
	@Test(expected = Exception.class)
	public void getWithNoNameSetThrows()
	throws Exception
	{
		// The no-argument constructor sets no bundle name, so the first lookup fails.
		new Messages().get("greeting");
	}
}
