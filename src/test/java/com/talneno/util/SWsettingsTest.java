/*
 * Checks how SWsettings finds, loads and reads properties files. Each test starts with the static
 * config_ cleared and user.dir pointed at a fresh temporary folder. Afterwards it restores
 * user.dir and java.class.path, because SWsettings reads both to choose where to look.
 */
package com.talneno.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SWsettingsTest {

	@TempDir
	Path tmp_;

	private String sUserDir_;
	private String sClassPath_;

	@BeforeEach
	void startEmpty() throws Exception {
		sUserDir_ = System.getProperty("user.dir");
		sClassPath_ = System.getProperty("java.class.path");
		SWsettings.config_ = null;
		// A fresh folder stops a settings file in the real working folder from being found first.
		System.setProperty("user.dir", Files.createDirectory(tmp_.resolve("user")).toString());
	}

	@AfterEach
	void restore() {
		System.setProperty("user.dir", sUserDir_);
		System.setProperty("java.class.path", sClassPath_);
		SWsettings.config_ = null;
	}

	private static Path write(Path dir, String fileName, String text) throws Exception {
		Files.createDirectories(dir);
		return Files.writeString(dir.resolve(fileName), text);
	}

	@Test
	void initLoadsTheLibrarysOwnSettingsFromTheClassPath() throws Exception {
		// The class name alone finds a settings file on the real class path whose debug level key
		// holds DL_0. Missing keys read as null, or as the given default.
		SWsettings.init(SWsettings.class.getName());
		assertEquals(Integer.toString(SWdebug.DL_0), SWsettings.getValue(SWdebug.DBG_LVL_KEY));
		assertEquals(Integer.toString(SWdebug.DL_0), SWsettings.getValue(SWdebug.DBG_LVL_KEY, "default"));
		assertNull(SWsettings.getValue("missing"));
		assertEquals("default", SWsettings.getValue("missing", "default"));
	}

	@Test
	void searchTriesUserDirThenJarFoldersThenClassPathFolderThenItsPackagePath() throws Exception {
		Path userDir = Path.of(System.getProperty("user.dir"));
		Path jarDir = tmp_.resolve("lib");
		Path cpDir = tmp_.resolve("classes");
		Path packageDir = cpDir.resolve("org/example");
		// A class path of one folder and one jar. The jar's folder is searched, not the jar
		// itself, which never exists.
		System.setProperty("java.class.path",
			cpDir + File.pathSeparator + jarDir.resolve("app.jar"));
		// One copy goes in each place. Deleting the winner each round exposes the next place in
		// the search order.
		Path[] places = { write(userDir, "App.properties", ""), write(jarDir, "App.properties", ""),
			write(cpDir, "App.properties", ""), write(packageDir, "App.properties", "") };
		Path[] expected = { userDir, jarDir, cpDir, packageDir };

		for (int i = 0; i < places.length; i++) {
			assertEquals(expected[i].toString(),
				SWsettings.findPropertiesFile("org" + File.separator + "example", "App.properties"));
			Files.delete(places[i]);
		}
	}

	@Test
	void aLaterFileOverlaysTheFirst() throws Exception {
		Path userDir = Path.of(System.getProperty("user.dir"));
		write(userDir, "base.properties", "a=1\nb=2\n");
		write(userDir, "extra.properties", "b=3\nc=4\n");

		// The second file adds its keys and replaces shared ones, so b takes extra's 3 while a
		// keeps 1.
		SWsettings.initByPropertyname("base");
		SWsettings.initByPropertyname("extra");
		assertEquals("1", SWsettings.getValue("a"));
		assertEquals("3", SWsettings.getValue("b"));
		assertEquals("4", SWsettings.getValue("c"));
	}

	@Test
	void optionsAreTrueFalseOrPresentByTheirValues() throws Exception {
		// Values compare case-insensitively, and an empty value still counts as present.
		write(Path.of(System.getProperty("user.dir")), "options.properties", "on=TRUE\noff=False\nempty=\n");
		SWsettings.initByPropertyname("options");

		assertTrue(SWsettings.isConfigOptionTrue("on"));
		assertFalse(SWsettings.isConfigOptionTrue("off"));
		assertFalse(SWsettings.isConfigOptionTrue("missing"));
		assertTrue(SWsettings.isConfigOptionFalse("off"));
		assertFalse(SWsettings.isConfigOptionFalse("on"));
		assertFalse(SWsettings.isConfigOptionFalse("missing"));
		assertTrue(SWsettings.isConfigOptionPresent("empty"));
		assertFalse(SWsettings.isConfigOptionPresent("missing"));
	}

	@Test
	void noFileFoundThrowsAndLoadsNothing() {
		// A class path holding only a folder that does not exist leaves nowhere else to find the
		// file.
		System.setProperty("java.class.path", tmp_.resolve("classes").toString());

		Exception e = assertThrows(Exception.class, () -> SWsettings.init("org.example.Absent"));
		assertEquals("Configuration Properties File Not Found.", e.getMessage());
		// After the failure nothing is loaded, so reads give null or the default.
		assertNull(SWsettings.getValue("key"));
		assertEquals("default", SWsettings.getValue("key", "default"));
	}
}
