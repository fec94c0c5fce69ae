/*
 * Checks that both FileInfo constructors hand their arguments back unchanged through the getters.
 */
package com.talneno.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class FileInfoTest {

	@Test
	void constructorsStoreWhatTheyAreGiven() {
		FileInfo withSize = new FileInfo("OID-17", "PDF", "report.pdf", "2048");
		assertEquals("OID-17", withSize.getOID());
		assertEquals("PDF", withSize.getFormat());
		assertEquals("report.pdf", withSize.getFilename());
		assertEquals("2048", withSize.getFilesize());

		FileInfo withoutSize = new FileInfo("OID-18", "TXT", "notes.txt");
		assertEquals("OID-18", withoutSize.getOID());
		assertEquals("TXT", withoutSize.getFormat());
		assertEquals("notes.txt", withoutSize.getFilename());
		// The three-argument constructor leaves the size null, not an empty string, so callers
		// must check for null before using it.
		assertNull(withoutSize.getFilesize());
	}
}
