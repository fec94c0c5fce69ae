package com.talneno.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Loads configuration values from properties files and makes them available
 * process wide. The properties file is searched for in this order: <br><ul>
 * <li>{@code user.dir}, the directory in which the application was started;
 * <li>the parent directory of each jar on {@code java.class.path};
 * <li>each directory on {@code java.class.path}, and below it the
 * package path derived from the given class name.
 * </ul>
 * The file name is the simple class name plus the extension ".properties".
 * <p>
 * If no file is found an exception is thrown; if a found file cannot be
 * read, the error is printed and the settings stay unchanged.
 */



public class SWsettings {

	/** The properties loaded at init time */
	protected static Properties config_ = null;

	protected static Vector<String> cfgChangeListeners_ = null;

	// --- methods -------------------------------------------------------

	// ------------------------------------------------------------------

	/**
	 * Called by classes to initialize themselves with properties for
	 * their operation. The package of the given class name gives the
	 * relative directory and the simple class name gives the file name.
	 * <p>
	 * @param calledPackageClass The name of the class to get package info
	 * @throws Exception if the properties file cannot be found
	 */
	public static void init(String calledPackageClass) throws Exception {
	    // variables for searching for the file
	    String sFS = File.separator;
	    // Everything before the last token becomes the relative directory and the last token the
	    // file name. On a "/" file system, com.talneno.util.SWsettings gives
	    // com/talneno/util and SWsettings.properties.
	    StringTokenizer packageTok = new StringTokenizer(calledPackageClass, ".");
	    String dirTmp = "";
	    String dirFile = null;
	    while (packageTok.hasMoreTokens()) {
	    	if (dirFile != null) {
	    		// ONLY APPEND IF YOU HAVE SOMETHING
	    		if (dirTmp.length() > 0) {
	    			dirTmp += sFS;
	    		}
	    		dirTmp += dirFile;
	    		dirFile = packageTok.nextToken();
	    	} else {
	    		// NEED THE FIRST TWO TO GET THE PATH
	    		String firstTok = packageTok.nextToken();
	    		// A single-token name leaves the directory empty.
	    		if (packageTok.hasMoreTokens()) {
	    			dirTmp = firstTok;
	    			dirFile = packageTok.nextToken();
	    		} else {
	    			dirFile = firstTok;
	    		}
	    	}
	    	
	    }

	    String sFileToFind = dirFile + ".properties";
	    
	    // This throws when the file is in none of the searched places, so updateSettings is not
	    // reached.
	    String resultPath = findPropertiesFile(dirTmp, sFileToFind);
	    
	    String sUseIt = resultPath + File.separator + sFileToFind;
	    updateSettings(sUseIt);
	}
	
	// ------------------------------------------------------------------
	
	/**
	 * Called by classes to initialize themselves with properties for
	 * their operation. The search
	 * will be the contents of the "propertyName" with a ".properties" 
	 * extension added.
	 * <p>
	 * @param propertyName The name of the property (i.e., translateInput) 
	 * @throws Exception if the properties file cannot be found
	 */
	public static void initByPropertyname(String propertyName) throws Exception {
		// variables for searching for the file
		String sFileToFind = propertyName + ".properties";

		// With no relative directory, only user.dir, jar parents and the class path directories
		// themselves are tried.
		String resultPath = findPropertiesFile("", sFileToFind);
		String sUseIt = resultPath + File.separator + sFileToFind;
		updateSettings(sUseIt);
	}
	// ------------------------------------------------------------------
	/**
	 * Called by program code to identify whether or not a configuration 
	 * setting is set <b>on</b>.
	 * <p>
	 * @param configOption defines the name of the configuration option
	 * @return <b>true</b> if on (i.e., the value is "true", ignoring case)
	 * and <b>false</b> if not
	 * <p>
	 * @see #getValue(String)
	 */
	public static boolean isConfigOptionTrue(String configOption) {
		boolean result = false;
		try {
			// use the global, properties style, configuration variable
			String strValue = SWsettings.getValue(configOption);
			// A missing option gives null, whose equalsIgnoreCase call throws and is caught,
			// giving false.
			if (strValue.equalsIgnoreCase("TRUE")) {
				result = true;
			}
		}
		catch (Exception e) {
			// no op
		}
		return result;
	}
	
	// ------------------------------------------------------------------
	/**
	 * Called by program code to identify whether or not a configuration 
	 * setting is set <b>off</b>.
	 * <p>
	 * @param configOption defines the name of the configuration option
	 * @return <b>true</b> if off (i.e., the value is "false", ignoring case)
	 * and <b>false</b> if not
	 * <p>
	 * @see #getValue(String)
	 */
	public static boolean isConfigOptionFalse(String configOption) {
		// no value is treated as undefined rather than as false;
		// only an explicit value of false counts as off.
		boolean result = false;
		try {
			// use the global, properties style, configuration variable
			String strValue = SWsettings.getValue(configOption);
			// A missing option is neither true nor false; both checks return false for it.
			if (strValue.equalsIgnoreCase("FALSE")) {
				result = true;
			}
		}
		catch (Exception e) {
			// no op
		}
		return result;
	}
	// ------------------------------------------------------------------
	/**
	 * Called by program code to identify whether or not a configuration 
	 * setting is present at all.
	 * <p>
	 * @param configOption defines the name of the configuration option
	 * @return <b>true</b> if found and <b>false</b> 
	 * if undefined
	 * <p>
	 * @see #getValue(String)
	 */
	public static boolean isConfigOptionPresent(String configOption) {
			// An option with an empty value still counts as present.
			boolean result = false;
			try {
				// use the global, properties style, configuration variable
				String strValue = SWsettings.getValue(configOption);
				// see if it isn't null
				result = (strValue != null);
			}
			catch (Exception e) {
				// no op
			}
			return result;
	}
	// ------------------------------------------------------------------

	/**
	 * Called by program code to identify the value of a configuration 
	 * setting.
	 * <p>
	 * @param configOption defines the name of the configuration option
	 * @param defaultValue the value returned when the option is not defined
	 * or no settings have been loaded
	 * @return the setting
	 * <p>
	 * @see #isConfigOptionPresent(String)
	 */
	public static String getValue(String configOption, String defaultValue) {
		String value = defaultValue;
		if (config_ != null) {
			value = config_.getProperty(configOption, defaultValue);
		}
		return value;
	}
	// ------------------------------------------------------------------

	/**
	 * Called by program code to identify the value of a configuration 
	 * setting. Will return {@code null} if not found.
	 * <p>
	 * @param configOption defines the name of the configuration option
	 * @return the setting
	 * <p>
	 * @see #isConfigOptionPresent(String)
	 */
	public static String getValue(String configOption) {
		String value = null;
		if (config_ != null) {
			// The result is null both when the key is absent and when no file has been loaded yet.
			value = config_.getProperty(configOption);
		}
		return value;
	}
	// ------------------------------------------------------------------

	/**
	 * Method which gets the filesystem directory containing the given
	 * properties file, searching the user directory and the class path.
	 * <p>
	 * @param fileName The name of the file to search for
	 * @param filePath Relative directory checked below each class path directory
	 * @return the directory in which the file was found
	 * @throws Exception if no file is located.
	 */
	public static String findPropertiesFile(String filePath, String fileName) throws Exception {

		// assume there is no retrieved path to the properties file
		String strPath = null;

		// user.dir: The path to the initial directory from where the user started.
		String sCurrentUserDir = System.getProperty("user.dir");

		// java.class.path: classpath used to run the app.
		String sCurrentClassPath = System.getProperty("java.class.path");

		// path.separator: The system dependent path separator (":" or ";" typically).
		String sPathSep = System.getProperty("path.separator");

		// file.separator: The system dependent file separator ("/" or "\" typically).
		String sFS = System.getProperty("file.separator");

		// --------------------------------------------------------

		// the paths searched, for the failure message.
	    StringBuffer sbPaths = new StringBuffer();


		// SWflowControlException is thrown to leave the search once found
		try {
			// check if the file exists in the current directory
			if ((new File(sCurrentUserDir + sFS + fileName)).exists() ) {
				// The first match wins; throwing skips the remaining checks.
				strPath = sCurrentUserDir;
				throw new SWflowControlException();
			}

			sbPaths.append( "\t" + sCurrentUserDir + "\n");

			StringTokenizer stTmp = new StringTokenizer(sCurrentClassPath, sPathSep);

			while (stTmp.hasMoreTokens()) {
				String strTmp = stTmp.nextToken();
				// Only .jar entries are used in this pass. Their parent directory is searched, not
				// the jar's contents.
				if (!strTmp.endsWith(".jar")) {
					continue;
				}
				// have a JAR file
				File jarFile = new File(strTmp);
				String szParent = jarFile.getParent();
				if ((new File(szParent + sFS + fileName)).exists() ) {
					strPath = szParent;
					throw new SWflowControlException();
				}
				sbPaths.append( "\t" + szParent + "\n");
			}

			// After a hit directly, following a jar,
			// we will now look where the classpath entry
			// points...
			StringTokenizer stTmp2 = new StringTokenizer(sCurrentClassPath, sPathSep);
			while (stTmp2.hasMoreTokens()) {
				String strTmp = stTmp2.nextToken();
				// look for direct hits
				File targetDir = new File(strTmp);
				// make sure it is a directory
				if (targetDir.isDirectory() ) {
					File targetFile = new File(strTmp + sFS + fileName);
					if (targetFile.isFile() ) {
						strPath = strTmp;
						throw new SWflowControlException();
					}
					sbPaths.append( "\t" + strTmp + "\n");
					// then look below it in the relative path
					strTmp = strTmp + sFS + filePath;
					targetFile = new File(strTmp + sFS + fileName);
					if (targetFile.isFile() ) {
						strPath = strTmp;
						throw new SWflowControlException();
					}
					sbPaths.append( "\t" + strTmp + "\n");
				
				}
			}

		} catch (SWflowControlException e) {
			// found
		}

		// The searched directories go to standard output; the exception carries only a generic
		// message.
		if (strPath == null) {
			StringBuffer sbMessage = new StringBuffer();
			sbMessage.append("Attempted and failed to find " + fileName + " in:\n");
			sbMessage.append(sbPaths.toString());
			System.out.println(sbMessage.toString());
			throw new Exception("Configuration Properties File Not Found.");
		} else {
			return strPath;
		}

	}

    /**
     * Update the global settings with the contents of the file.
     * This code uses properties to insure that Property special syntax is also
     * handled.
     * <p>
     * @param filePathName the name of the path to the applicable file
     */
    protected static void updateSettings(String filePathName) {
        // update the global properties file process wide
        try (FileInputStream fis = new FileInputStream(filePathName)) {
            // The first loaded file becomes the settings. Later files overlay it, replacing values
            // for keys they repeat and adding new keys.
            if (config_ == null) {
                // First file, load it up; it becomes the settings only once it has loaded whole
                Properties first = new Properties();
                first.load(fis);
                config_ = first;
            } else {
                Properties temp = new Properties();
                temp.load(fis);
                // for each name, value found in temp, put to config_
                Enumeration allKeys = temp.keys();
                while (allKeys.hasMoreElements()) {
                    String key = (String) allKeys.nextElement();
                    String value = temp.getProperty(key);
                    config_.put(key, value);
                }
            }
        } catch (Exception e) {
        	// Errors are printed, not thrown, so callers cannot tell that the load failed.
        	e.printStackTrace();
	        // pretend this never happened.
        }
    }
    
	/**
	 * Application driver ... Used to test out mechanism.
	 * <p>
	 * @param argv - array of command line arguments
	 */
public static void main(String[] argv) {
		try {
			// This looks for SWsettings.properties, and under com/talneno/util when checking
			// class path directories.
			SWsettings.init(SWsettings.class.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String s = SWsettings.getValue(SWdebug.DBG_LVL_KEY);
		System.out.println("Debug level:  " + s);

	}
}
