/*
 * Prints this library's version by loading a properties resource from the class path, joining its
 * major, minor and tick values with dots, and printing them with the modification date. A missing
 * resource or a failed load is reported on standard error instead.
 */
package com.talneno.util;

import java.io.InputStream;
import java.util.Properties;

/**
 * Provide a version as a stand-alone application.
 */
public class ShowVersion {

	public static void main(String[] argv) {
		
		try {
			String filename = "/com/talneno/util/version.properties";
			Properties props = new Properties();
			InputStream istream = ShowVersion.class.getResourceAsStream(filename);
			if (istream == null) {
				throw new Exception("Unable to get resource as stream: " + filename);
			}
			props.load(istream);
			istream.close();
			String major = props.getProperty("major");
			String minor = props.getProperty("minor");
			String tick = props.getProperty("tick");
			// A missing key makes getProperty return null, so the text null appears in that
			// position.
			String version = major + "." + minor + "." + tick;
			String date = props.getProperty("date");
	        System.out.println("SWUtils: " + version);
	        System.out.println("   Modified: " + date);
	        System.out.println("Copyright (C) 2005-2007, Example Works, Inc.");
		}
		catch (Exception e) {
			// Here getMessage carries the resource name when the stream was not found.
			System.err.println("Failed to obtain version! " + e.getMessage());
		}
	}
}
