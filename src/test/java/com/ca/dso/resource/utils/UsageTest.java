/*
 * Checks how Usage finds and reads a usage text file: the dotted name becomes a path, each class
 * path entry is searched for it with the default locale's suffix first and then without, in
 * directories and jars alike, and the text is returned or printed. Each test points
 * java.class.path at the test usage directory and fixes the default locale to US; the saved
 * properties, locale, extension and name are put back afterwards, since Usage reads these globals
 * and keeps its name and extension between calls.
 */
package com.ca.dso.resource.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Usage over the test files usage/com/x/help_en_US.txt, help.txt and help.use, searched on a
 * class path that each test sets.
 */
public class UsageTest
{
	/**
	 * Gives each test a fresh folder, removed afterwards, for the jar and directories it builds.
	 */
	@Rule
	public TemporaryFolder tfFolder = new TemporaryFolder();
	
	private String strClassPath = null;
	private Locale localeDefault = null;
	private String strUsageDir = null;
	private String strUserDir = null;
	
	@Before
	public void searchTheUsageDirectory()
	throws Exception
	{
		this.strClassPath = System.getProperty("java.class.path");
		this.localeDefault = Locale.getDefault();
		this.strUserDir = System.getProperty("user.dir");
		// Resolved from the real class path before java.class.path is replaced below.
		this.strUsageDir = new File(UsageTest.class.getResource("/usage").toURI()).getPath();
		
		Locale.setDefault(Locale.US);
		// A class path of this one directory makes the search order and the paths in error
		// messages predictable.
		System.setProperty("java.class.path", this.strUsageDir);
	}
	@After
	public void putBack()
	throws Exception
	{
		System.setProperty("java.class.path", this.strClassPath);
		System.setProperty("user.dir", this.strUserDir);
		Locale.setDefault(this.localeDefault);
		// Reset because one test changes the extension and Usage keeps it between calls.
		Usage.setResourceFileExt(".txt");
		
		// a null name is stored before setResourceBundleName throws, which leaves no name set
		try { Usage.setResourceBundleName(null); } catch (NullPointerException e) { }
	}
	@Test
	public void getTextTakesTheLocalizedFileOverTheDefaultAndFallsBack()
	throws Exception
	{
		// Under en_US the _en_US file is found first; under fr_FR there is no French file, so the
		// plain help.txt is read.
		assertEquals("localized usage\n", Usage.getText("com.x.help"));
		
		Locale.setDefault(Locale.FRANCE);
		
		assertEquals("default usage\n", Usage.getText("com.x.help"));
	}
	@Test
	public void searchGoesOnPastAJarThatIsNotThereAndReadsAJar()
	throws Exception
	{
		File fileJar = this.tfFolder.newFile("usage.jar");
		
		try (JarOutputStream jarOutput = new JarOutputStream(new FileOutputStream(fileJar)))
		{
			jarOutput.putNextEntry(new JarEntry("com/x/help.txt"));
			jarOutput.write("jar usage\n".getBytes("UTF-8"));
		}
		System.setProperty("java.class.path", new File(this.tfFolder.getRoot(), "missing.jar").getPath() + File.pathSeparator + fileJar.getPath());
		
		assertEquals("jar usage\n", Usage.getText("com.x.help"));
	}
	@Test
	public void anAbsoluteEntryIsNotSearchedAgainUnderTheUserDirectory()
	throws Exception
	{
		File fileLib = this.tfFolder.newFolder("lib");
		File fileWorkDir = this.tfFolder.newFolder("wd");
		// Places a copy at user.dir joined with the absolute lib path, where it would be found
		// only if absolute entries were also tried under user.dir.
		File fileCopy = new File(fileWorkDir.getPath() + File.separator + fileLib.getPath(), "com/x/help.txt");
		
		fileCopy.getParentFile().mkdirs();
		Files.write(fileCopy.toPath(), "copy usage\n".getBytes("UTF-8"));
		System.setProperty("user.dir", fileWorkDir.getPath());
		System.setProperty("java.class.path", fileLib.getPath() + File.pathSeparator + this.strUsageDir);
		
		// lib holds no help file, so the search goes on to the usage directory; getting copy usage
		// would mean the entry was tried under user.dir.
		assertEquals("localized usage\n", Usage.getText("com.x.help"));
	}
	@Test
	public void displayPrintsTheText()
	throws Exception
	{
		PrintStream psOut = System.out;
		ByteArrayOutputStream baosOut = new ByteArrayOutputStream();
		
		try
		{
			System.setOut(new PrintStream(baosOut, true, "UTF-8"));
			Usage.display("com.x.help");
		}
		finally
		{
			// Restored in finally so a failing display does not leave System.out captured for
			// later tests.
			System.setOut(psOut);
		}
		
		String strLineSeparator = System.lineSeparator();
		// Expected output is the text between two platform line separators, without its own
		// trailing newline.
		assertEquals(strLineSeparator + "localized usage" + strLineSeparator, baosOut.toString("UTF-8"));
	}
	@Test(expected = MissingResourceBundleNameException.class)
	public void getTextWithNoNameSetThrows()
	throws Exception
	{
		// Nothing here sets a name, and putBack clears it after every test.
		Usage.getText();
	}
	@Test
	public void noFileThrowsWithEachSearchedPathOnItsOwnLine()
	throws Exception
	{
		try
		{
			Usage.getText("com.x.nothere");
		}
		catch (MissingResourceFileException e)
		{
			// The expected paths join the usage directory with the name com.x.nothere as
			// com/x/nothere.
			String strPath = this.strUsageDir + File.separator + "com/x/nothere";
			
			// Each tried path, localized first, is followed by the path separator and a newline.
			assertEquals("Required resource file could not be located or accessed. Searched: " + 
						 strPath + "_en_US.txt" + File.pathSeparator + "\n" + 
						 strPath + ".txt" + File.pathSeparator + "\n", e.getMessage());
			return;
		}
		fail("no MissingResourceFileException");
	}
	@Test
	public void setResourceFileExtTakesEffectAtTheNextName()
	throws Exception
	{
		Usage.getText("com.x.help");
		// Given as use without a dot, it still leads to help.use at the next named call.
		Usage.setResourceFileExt("use");
		
		// The no-argument call reuses the file resolved before, so the .txt text comes back until
		// a name is passed again.
		assertEquals("localized usage\n", Usage.getText());
		assertEquals("use usage\n", Usage.getText("com.x.help"));
	}
}
