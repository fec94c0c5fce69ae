/*
 * Checks that SWdebugController reads numbered Debug.Function.Value and Debug.Function.Level pairs
 * from SWsettings, and gives the calling thread the level tied to the function it tracks. Other
 * threads, and names it never loaded, fall back to the level passed to initialize.
 */
package com.talneno.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SWdebugControllerTest {

	@AfterEach
	void forgetSettings() {
		// config_ is static, so clearing it keeps these settings out of later tests.
		SWsettings.config_ = null;
	}

	@Test
	void threadGetsTheLevelOfItsTrackedFunctionElseTheDefault() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("Debug.Function.Value.0", "load");
		settings.setProperty("Debug.Function.Level.0", "7");
		settings.setProperty("Debug.Function.Value.1", "save");
		settings.setProperty("Debug.Function.Level.1", "5");
		// index 2 is missing, so index 3 is never read
		settings.setProperty("Debug.Function.Value.3", "print");
		settings.setProperty("Debug.Function.Level.3", "9");
		SWsettings.config_ = settings;
		SWdebugController controller = new SWdebugController();
		controller.initialize(SWdebug.DL_2);

		controller.setTrackingMap("load");
		assertEquals(7, controller.getCurrentReportThreshold());
		int[] otherThread = new int[1];
		// The level is kept per thread, so a thread that never called setTrackingMap gets the
		// default.
		Thread other = new Thread(() -> otherThread[0] = controller.getCurrentReportThreshold());
		other.start();
		other.join();
		assertEquals(SWdebug.DL_2, otherThread[0]);

		controller.setTrackingMap("save");
		assertEquals(5, controller.getCurrentReportThreshold());
		controller.setTrackingMap("print");
		assertEquals(SWdebug.DL_2, controller.getCurrentReportThreshold());
	}
}
