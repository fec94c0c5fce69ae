/*
 * Checks what SWflowControlException returns as its localization array: the passed String array
 * itself, a lone string wrapped in a one-element array, or null when only a message is given.
 */
package com.talneno.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class SWflowControlExceptionTest {

	@Test
	void localizationArrayIsTheAuxArrayElseTheAuxStringElseNull() {
		String[] aux = { "a", "b" };
		assertSame(aux, new SWflowControlException("msg", aux).getLocalizationArray());
		assertArrayEquals(new String[] { "one" },
			new SWflowControlException("msg", "one").getLocalizationArray());
		// With both a string and an array passed, the same array instance comes back, so the array
		// takes precedence.
		assertSame(aux, new SWflowControlException("msg", "one", aux).getLocalizationArray());
		assertNull(new SWflowControlException("msg").getLocalizationArray());
	}
}
