package com.ca.dso.resource.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 *  __________________
 * |                  |
 * |  Module: Usage   |
 * |__________________|
 *
 *  Description:
 *    Reads and parses the localized version of the specified resource file.
 *    This class reads the bundle postfix at run time allowing it
 *    to search for the specified file based on the machine's default locale.
 *
 *
 *  This class is thread safe.
 *
 *  Resource Bundle File Extension:
 *     The default resource bundle file extension is .txt and can be overridden by
 *     calling the setResourceFileExt() method prior to calling the display()
 *     or getText() methods.
 *
 *  Search Process:
 *    1) Check for localized resource bundle version.
 *       (e.g. com/ca/dso/resources/bundleName_en_US.txt)
 *       a) If found, return that version.
 *    2) If not found, attempt to get the default version.
 *       (e.g. com/ca/dso/resources/bundleName.txt)
 *       a) If found, return that version.
 *    3) If not found, throw a MissingResourceFileException holding the searched paths.
 *
 *  Known Exceptions / Errors:
 *   1) throws MissingResourceBundleNameException - thrown by display() and getText()
 *      if the resource bundle name has not been set.
 *   2) throws NullPointerException - thrown if a null resource bundle name is set.
 *      Additionally the following methods throw this exception:
 *          method getRegexCompatible(...) if passed parameter strSource is null.
 *
 *
 */
public class Usage
{
   public static final String CACOPYRIGHT = "(c) 2009 Sample Vendor.  All rights reserved.";

   /**
    * Splits java.class.path and also ends each path in the search list reported on failure.
    */
   private static final String delimiter_CLASS_PATH = System.getProperty("path.separator");
   private static final String delimiter_PACKAGE_CLASS = ".";
   private static final String delimiter_PATH = "/";


   /**
    * Not instantiable; all state is static and shared by every caller, and the synchronized
    * methods lock on the class.
    */
   private Usage() {}

   private static String strFileExt = ".txt";
   private static String strRelativePathFileNameDefault = null;
   private static String strRelativePathFileNameLocalized = null;
   /**
    * Null until setResourceBundleName is called; the two relative names above are derived from it
    * and from strFileExt.
    */
   private static String strResourceBundleName = null;


   /**
    * Description:
    *   Parses and displays the localized or default Usage statement.
    *
    * @param  p_resourceBundleName  Example: com.ca.dso.resources.myResourceFile
    *                               where myResourceFile is the name of the
    *                               resource bundle (file).
    */
   public static synchronized void
   display(
      String p_resourceBundleName
   )
      throws Exception
   {
      setResourceBundleName( p_resourceBundleName );
      display();
   }

   public static synchronized void
   display()
      throws Exception
   {
      BufferedReader readerBuffer = null;
      try
      {
         // Checked before the search because the relative names stay null until a bundle name is
         // set, and concatenating null would throw NullPointerException instead.
         if (strResourceBundleName == null) throw new MissingResourceBundleNameException();

         readerBuffer = getBufferedReader();

         // A blank line is printed before the text.
         System.out.println();

         String str;
         while( (str = readerBuffer.readLine()) != null )
         {
            System.out.println(str);
         }
      }
      catch (FileNotFoundException eFileNotFound)
      {
         // Rethrown unchanged, so callers see the original exception type.
         throw eFileNotFound;
      }
      catch (IOException eIOException)
      {
         throw eIOException;
      }
      catch (Exception e)
      {
         throw e;
      }
      finally
      {
         // The file is closed however the read ends.
         if (readerBuffer != null) readerBuffer.close();
      }

   }
   
    /**
    * Description:
    *   Finds and returns a buffered reader for the current locale resource file.
    *
    * @return BufferedReader   A reader for the current locale resource file.
    */
   private static synchronized BufferedReader
   getBufferedReader()
      throws Exception
   {
      // Define an input stream reader to be used to read from the file.
      BufferedReader brUsage = null;
      String strSearchPaths = "";

      // Entries are tried in order: each class path entry, then, for a relative one, its copy under
      // the user directory.
      // The first entry holding either file wins, so a default file in an earlier entry beats a
      // localized file in a later one.
      Vector<String> vClassPathEntries = getClasspathEntries();
      for (int intEntry=0; intEntry<vClassPathEntries.size(); intEntry++)
      {
         String strClassPathEntry = vClassPathEntries.get(intEntry);

         // The comparison ignores case, so LIB.JAR is opened as a jar too; every other entry is
         // treated as a directory.
         if (strClassPathEntry.toLowerCase()
             .endsWith(".jar"))
             {
            // The class path entry contains a jar file, look for
            // the localized resource file first and then the default.

            // A jar that is not there holds nothing; the search goes on with the next entry.
            if (!new File(strClassPathEntry).isFile()) continue;

            strSearchPaths = strSearchPaths
               .concat(strClassPathEntry)
               .concat(delimiter_PATH)
               .concat(strRelativePathFileNameLocalized)
               .concat(delimiter_CLASS_PATH + '\n');

            // Check for the localized resource file in the current jar file.
            JarFile jarFile = new JarFile(strClassPathEntry);
            // Jar entry names use '/' as separator, matching the relative names built with
            // delimiter_PATH.
            JarEntry entry = jarFile.getJarEntry(strRelativePathFileNameLocalized);

            if (entry != null)
            { // -- Found the jar based resource file! --

               // Allocate buffered reader using the input stream from the entry.
               InputStream input = jarFile.getInputStream(entry);
               InputStreamReader isr = new InputStreamReader(input);
               brUsage = new BufferedReader(isr);
            }
            else
            { // -- Localized resource file not found! --

               // Check for the default resource file in the current jar file.
               strSearchPaths = strSearchPaths
                  .concat(strClassPathEntry)
                  .concat(delimiter_PATH)
                  .concat(strRelativePathFileNameDefault)
                  .concat(delimiter_CLASS_PATH + '\n');

               entry = jarFile.getJarEntry(strRelativePathFileNameDefault);

               if (entry != null)
               { // -- Found the jar based default resource file! --

                  // Allocate buffered reader using the input stream from the entry.
                  InputStream input = jarFile.getInputStream(entry);
                  InputStreamReader isr = new InputStreamReader(input);
                  brUsage = new BufferedReader(isr);
               }
            }

            // A jar without the file is closed here; one that holds it stays open for the reader.
            if (brUsage == null) jarFile.close();
         }
         else
         { // The class path entry is not a jar.

            // Directory entries are joined with the platform file separator, while the relative
            // name itself still uses '/'.
            String strdelimiterPath = System.getProperty("file.separator");

            // Check if the current class path entry ends with a delimiter
            if (!strClassPathEntry.endsWith(strdelimiterPath))
            {
               // The current class path entry does not end with a delimiter
               // so concatenate it.
               strClassPathEntry = strClassPathEntry.concat(strdelimiterPath);
            }

            String strPathFileName = strClassPathEntry.concat(strRelativePathFileNameLocalized);
            strSearchPaths = strSearchPaths.concat(strPathFileName).concat(delimiter_CLASS_PATH + '\n');

            // Check for the localized resource file in the current class path entry.
            File fileUsage = new File(strPathFileName);
            // exists() is also true for a directory of that name, in which case FileReader throws
            // FileNotFoundException.
            if (fileUsage.exists())
            {  // -- Found the localized resource file! --
               FileReader frUsage = new FileReader(strPathFileName);
               brUsage = new BufferedReader(frUsage);
            }
            else
            {  // -- Localized resource file not found! --

               // Check for the default resource file in the current class path entry.
               strPathFileName = strClassPathEntry.concat(strRelativePathFileNameDefault);
               strSearchPaths = strSearchPaths.concat(strPathFileName).concat(delimiter_CLASS_PATH + '\n');

               fileUsage = new File(strPathFileName);
               if (fileUsage.exists())
               {  // -- Found the default resource file! --
                  FileReader frUsage = new FileReader(strPathFileName);
                  brUsage = new BufferedReader(frUsage);
               }
            }
         }

         // Check if the bufferedReader has already been set. If so, break!
         if (brUsage != null) break;

      }

      // Error handling, throw exception with search paths!
      if (brUsage == null)
      {
         // The search paths list every file tried, in order, so the failure shows each location
         // checked.
         MissingResourceFileException e = new MissingResourceFileException();
         e.setSearchPaths(strSearchPaths);
         throw e;
      }


      return brUsage;
   }


   /**
    * Description:
    *   Returns a vector containing the class path entries, each relative one followed by a
    *   copy prefixed with the user directory.
    *
    * @return Vector<String>   A vector containing the parsed class path entries.
    */
   private static synchronized Vector<String>
   getClasspathEntries()
      throws Exception
   {
      // Create string vector to hold class path entries.
      Vector<String> vClassPathEntries = new Vector<String>();

      // Get the current directory for the current running process.
      String strUserDir = System.getProperty("user.dir");

      // Check if the current user directory ends with a '/', if not then concatenate one.
      if (!strUserDir.endsWith(delimiter_PATH))
      {
         // Without the trailing '/', prefixing would run the names together, e.g.
         // /home/ulib/a.jar.
         strUserDir = strUserDir.concat(delimiter_PATH);
      }

      // Get the class path system property value and parse it using the
      // delimiter_CLASS_PATH delimiter to create a string array holding its entries.
      String[] aryClassPathEntryStrings = System.getProperty("java.class.path")
                                             .split(delimiter_CLASS_PATH);

      // E.g. with user.dir /home/u and class path lib/a.jar, the entries are lib/a.jar and
      // /home/u/lib/a.jar, while an absolute /opt/b.jar gets no copy. An empty class path still
      // yields the empty entry and /home/u/.
      for (int intEntry=0; intEntry < aryClassPathEntryStrings.length; intEntry++)
      {
         // Get the current class path entry string.
         String strClassPathEntry = aryClassPathEntryStrings[intEntry];

         // Add the unaltered entry to the class path entries vector.
         vClassPathEntries.add(strClassPathEntry);

         // Prepend a copy of the user's directory to a relative class path entry. An entry that
         // starts with the user directory is absolute, so it gets no copy either.
         if(!new File(strClassPathEntry).isAbsolute())
         {
            vClassPathEntries.add( strUserDir.concat(strClassPathEntry) );
         }
      }

      return vClassPathEntries;
   }


   /**
    * Description:
    *   Returns a Regex compatible string given a non-Regex compatible string.
    *
    * @param  strSource                 Source string that needs to be converted
    *                                   to a Regex string.
    *
    * @return String                    A Regex compatible string.
    *
    * @throws NullPointerException      if source string is null.
    */
   private static synchronized String
   getRegexCompatible(
      String strSource
      )
      throws Exception
   {
      // This syntax replaces characters of a regex compatible syntax with '\\'
      // and the character. E.g. \ becomes. \\ and + becomes \+
      strSource = strSource.replaceAll("\\\\", "\\\\\\\\");
      // Backslashes were doubled on the line above first, so the backslashes inserted from here on
      // are not doubled again. Each line puts one literal backslash before its character, e.g.
      // "a.b" becomes "a\.b".
      strSource = strSource.replaceAll("\\+", "\\\\+");
      strSource = strSource.replaceAll("\\.", "\\\\.");
      strSource = strSource.replaceAll("\\[", "\\\\[");
      strSource = strSource.replaceAll("\\]", "\\\\]");
      strSource = strSource.replaceAll("\\^", "\\\\^");
      strSource = strSource.replaceAll("\\$", "\\\\$");
      strSource = strSource.replaceAll("\\(", "\\\\(");
      strSource = strSource.replaceAll("\\)", "\\\\)");
      strSource = strSource.replaceAll("\\{", "\\\\{");
      strSource = strSource.replaceAll("\\}", "\\\\}");
      strSource = strSource.replaceAll("\\&", "\\\\&");
      strSource = strSource.replaceAll("\\|", "\\\\|");
      strSource = strSource.replaceAll("\\*", "\\\\*");
      strSource = strSource.replaceAll("\\?", "\\\\?");

      // A null source throws NullPointerException at the first replaceAll. When building the
      // bundle path only "." needs escaping; "/" passes through unchanged.
      return strSource;
   }

   /**
    * Description:
    *   Returns the resource bundle name.
    *
    * @return String  The name of the resource bundle.
    *
    */
   public static synchronized String getResourceBundleName()
   {
      return strResourceBundleName;
   }

   public static synchronized String getResourceFileExt()
   {
      return strFileExt;
   }


   /**
    * Description:
    *   Returns the localized or default Usage statement.
    *
    * @param  p_resourceBundleName   Example: com.ca.dso.resources.myResourceFile
    *                                where myResourceFile is the name of the
    *                                resource bundle (file).
    *
    * @return String    The Usage text.
    */
   public static synchronized String
   getText(
      String p_resourceBundleName
   )
      throws Exception
   {
      // The name stays set, so later no-argument calls to getText() or display() read the same
      // bundle.
      setResourceBundleName( p_resourceBundleName );
      return getText();
   }

   /**
    * Description:
    *   Returns the localized or default Usage statement.
    *
    * @return String    The Usage text.
    */
   public static synchronized String
   getText()
      throws Exception
   {
      String strUsageText = "";
      BufferedReader readerBuffer = null;

      try
      {
         if (strResourceBundleName == null) throw new MissingResourceBundleNameException();

         readerBuffer = getBufferedReader();

         String str;
         while( (str = readerBuffer.readLine()) != null )
         {
           // Every line, including the last, ends with "\n" whatever terminator the file used; an
           // empty file gives "".
           strUsageText = strUsageText.concat(str).concat("\n");
         }

         // return the Usage text.
         return strUsageText;
      }
      catch (FileNotFoundException eFileNotFound)
      {
         throw eFileNotFound;
      }
      catch (IOException eIOException)
      {
         throw eIOException;
      }
      catch (Exception e)
      {
         throw e;
      }
      finally
      {
         // The file is closed however the read ends.
         if (readerBuffer != null) readerBuffer.close();
      }

   }
   
     /**
    * Description:
    *   Sets the static variables strRelativePathFileNameDefault and
    *   strRelativePathFileNameLocalized with their respective values based on
    *   the current resource bundle name.
    *
    * @throws NullPointerException   If the bundle name is null.
    *
    *
    */
   private static synchronized void
   setRelativePathFileNames()
      throws Exception
   {
      // Get the default locale postfix
      String strDefaultLocale = "_".concat(Locale.getDefault().toString());

      // Replace the appropriate '.' in the bundle name with delimiters to
      // create the base path.
      // e.g. a bundle name of com.ca.env.installer becomes com/ca/env/installer
      String strResourceBundleBasePath = strResourceBundleName.replaceAll( getRegexCompatible(delimiter_PACKAGE_CLASS),
                                                                         getRegexCompatible(delimiter_PATH) );

      // Build the default / base resource file name.
      //    e.g. com/ca/env/installer.txt
      strRelativePathFileNameDefault = strResourceBundleBasePath.concat(strFileExt);

      // Build the localized resource file name.
      //    e.g. com/ca/env/installer_en_US.txt
      strRelativePathFileNameLocalized = strResourceBundleBasePath
         .concat(strDefaultLocale.concat(strFileExt));

   }

   // Stores the bundle name and rebuilds the default and localized resource file names.
   public static synchronized void
   setResourceBundleName(
      String p_resourceBundleName
   )
      throws Exception
   {
      strResourceBundleName = p_resourceBundleName;
      // Builds both relative names from the name just stored and the default locale read now. E.g.
      // com.ca.env.installer with en_US and ".txt" gives com/ca/env/installer_en_US.txt and
      // com/ca/env/installer.txt. A null name is stored first and then throws NullPointerException
      // here, so display() and getText() later throw MissingResourceBundleNameException.
      setRelativePathFileNames();
   }

   public static synchronized void
   setResourceFileExt(
      String p_resourceFileExt
   )
      throws Exception
   {
      // The stored file names are not rebuilt here, so a new extension takes effect only at the
      // next setResourceBundleName call. A null extension throws NullPointerException.
      if (!p_resourceFileExt.startsWith(delimiter_PACKAGE_CLASS))
      {
         // E.g. "properties" becomes ".properties"; ".txt" is kept as it is.
         p_resourceFileExt = delimiter_PACKAGE_CLASS.concat(p_resourceFileExt);
      }

      strFileExt = p_resourceFileExt;
   }


}
