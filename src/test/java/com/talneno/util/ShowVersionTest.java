/*
 * Captures what ShowVersion.main prints and checks that it shows a three-part version and a
 * year-month-day modified date.
 */
package com.talneno.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ShowVersionTest {

	@Test
	void printsTheVersionAndDateFromItsResource() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			ShowVersion.main(new String[0]);
		} finally {
			// Standard output is put back even if main throws.
			System.setOut(saved);
		}
		String printed = out.toString();
		assertTrue(printed.matches("(?s)SWUtils: \\d+\\.\\d+\\.\\d+\\R   Modified: \\d{4}-\\d{2}-\\d{2}\\R.*"), printed);
	}
}
