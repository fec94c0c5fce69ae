/*
 * Checks that ElapsedTimeFormatter renders a bare duration, a pair of millisecond instants and a
 * pair of Dates the same way, and that formatTime pads its fields.
 */
package com.talneno.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;

class ElapsedTimeFormatterTest {

	@Test
	void formatsMillisecondsInstantsAndDatesAsHoursMinutesSecondsMillis() {
		// 891234 ms splits into 14 minutes (840000), 51 seconds (51000) and 234 ms.
		assertEquals("00:14:51.234", ElapsedTimeFormatter.format(891234L));
		assertEquals("00:14:51.234", ElapsedTimeFormatter.format(1000L, 892234L));
		assertEquals("00:14:51.234", ElapsedTimeFormatter.format(new Date(1000L), new Date(892234L)));
	}

	@Test
	void formatTimeGivesFieldsOfAtLeastTwoDigitsNotCarriedOver() {
		assertEquals("01:05:123", ElapsedTimeFormatter.formatTime(1, 5, 123));
	}
}
