/*
 * Checks SWdebug's output by recording each log file's size before an action and reading back only
 * the bytes added after it, so lines from earlier tests don't interfere. One test runs SWdebug in
 * a child JVM under the shipped configuration and reads its standard output and error. The rest
 * check how numeric levels and EMsgLevel values map to log levels, which messages also reach the
 * error log, that location messages name their caller, and that the debug level is clamped.
 */
package com.talneno.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Reads what SWdebug's loggers received from the files that src/test/resources/log4j2-test.xml
 * gives them.
 */
class SWdebugTest {

	/**
	 * The appender listing test checks these paths against what SWdebug reports.
	 */
	private static final String MESSAGES_FILE = "target/test-logs/messages.log";
	private static final String ERRORS_FILE = "target/test-logs/errors.log";

	/**
	 * Byte offsets into the messages and errors files, at indexes 0 and 1 as since expects.
	 */
	private long[] marks_;

	@BeforeEach
	void mark() throws Exception {
		// Runs before each test, and tests call it again to open a fresh window between steps.
		marks_ = new long[] { size(MESSAGES_FILE), size(ERRORS_FILE) };
	}

	private static long size(String file) throws Exception {
		// A file that does not exist yet counts as empty, so everything later written to it is
		// read.
		return Files.exists(Path.of(file)) ? Files.size(Path.of(file)) : 0;
	}

	/** @return what the file received since the last mark */
	private String since(String file, int markIdx) throws Exception {
		byte[] all = Files.readAllBytes(Path.of(file));
		// Trimming drops the trailing line break, so a single entry compares exactly.
		return new String(all, (int) marks_[markIdx], all.length - (int) marks_[markIdx]).trim();
	}

	private String messages() throws Exception { return since(MESSAGES_FILE, 0); }

	private String errors() throws Exception { return since(ERRORS_FILE, 1); }

	/** Runs SWdebug's main, then an err call, as a program of their own under the shipped log4j2.xml. */
	static class RunsSWdebug {
		public static void main(String[] args) {
			SWdebug.main(args);
			SWdebug.err("Reported to standard error");
		}
	}

	@Test
	void mainShowsItsMessagesUnderTheShippedConfiguration() throws Exception {
		// Starts the same java binary with the current class path, pointing log4j at log4j2.xml
		// instead of the test configuration, so the checks read the child's standard output and
		// error.
		Process process = new ProcessBuilder(
			System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-Dlog4j2.configurationFile=log4j2.xml", "-cp", System.getProperty("java.class.path"),
			RunsSWdebug.class.getName()).start();
		String out = new String(process.getInputStream().readAllBytes());
		String err = new String(process.getErrorStream().readAllBytes());
		// A zero exit code shows that both main and the err call returned normally.
		assertEquals(0, process.waitFor());

		assertTrue(out.contains("DEBUG Hello from the debug system!"), out);
		assertTrue(out.matches("(?s).*TRACE Entering  testMethod \\(\\) in file: SWdebug\\.java at line #\\d+.*"), out);
		assertTrue(out.matches("(?s).*DEBUG A verbose message!\\R    Class:   com\\.talneno\\.util\\.SWdebug\\R"
			+ "    Method:  testMethod\\R    File:  SWdebug\\.java\\R    Line:  \\d+.*"), out);
		assertTrue(out.matches("(?s).*TRACE Exiting   testMethod \\(\\) in file: SWdebug\\.java at line #\\d+.*"), out);
		assertTrue(err.contains("ERROR -----##### start-----"), err);
		assertTrue(err.contains("Reported to standard error"), err);
	}

	@Test
	void numericLevelsReachTheMessageLogAtTheirMappedLogLevels() throws Exception {
		// Indexed by level minus DL_FatalError, so the fourth entry, WARN, belongs to
		// DL_FatalError + 3.
		String[] expected = { "FATAL", "ERROR", "WARN", "WARN", "INFO", "INFO", "INFO", "INFO", "INFO",
			"INFO", "DEBUG", "DEBUG", "TRACE", "TRACE", "TRACE" };
		for (int level = SWdebug.DL_FatalError; level <= SWdebug.DL_MAX; level++) {
			mark();
			SWdebug.message(level, "level " + level);
			assertEquals(expected[level - SWdebug.DL_FatalError] + " level " + level, messages());
			assertEquals("", errors());
		}
		mark();
		// Levels one past either end log nothing, so only the msg line appears. msg fills its {}
		// placeholder and logs at DEBUG.
		SWdebug.message(SWdebug.DL_MAX + 1, "dropped");
		SWdebug.message(SWdebug.DL_FatalError - 1, "dropped");
		SWdebug.msg("shown at {}", "debug");
		assertEquals("DEBUG shown at debug", messages());
	}

	@Test
	void messageTypesReachTheMessageLogAndFatalErrorsTheErrorLogToo() throws Exception {
		// Indexed by EMsgLevel ordinal, so this table must follow the enum's declaration order.
		String[] expected = { "FATAL", "ERROR", "WARN", "WARN", "INFO", "DEBUG", "TRACE", "TRACE" };
		for (EMsgLevel level : EMsgLevel.values()) {
			mark();
			SWdebug.message(level, "type " + level);
			assertEquals(expected[level.ordinal()] + " type " + level, messages());
			// Only FatalError is copied to the error log.
			assertEquals(level == EMsgLevel.FatalError ? "FATAL type FatalError" : "", errors());
		}
		mark();
		// With format arguments, even a FatalError reaches only the message log.
		SWdebug.message(EMsgLevel.EntryExit, "entry {}", "here");
		SWdebug.message(EMsgLevel.FatalError, "fatal {}", "here");
		assertEquals("TRACE entry here\nFATAL fatal here", messages());
		assertEquals("", errors());
	}

	@Test
	void errWritesItsStartBlockAndTheCausesStackToTheErrorLog() throws Exception {
		SWdebug.err("plain");
		String plain = errors();
		// err writes a start-block header line, then a line ending in the message.
		assertTrue(plain.matches("ERROR -----##### start-----\\R.*: plain"), plain);

		mark();
		// A null message becomes <no message>. The cause's stack trace follows, naming this test
		// method, and then an end marker.
		SWdebug.err(null, new IllegalStateException("cause"));
		String withCause = errors();
		assertTrue(withCause.contains(": <no message>\n  --exception info--\n"), withCause);
		assertTrue(withCause.contains(getClass().getName() + ".errWritesItsStartBlockAndTheCausesStackToTheErrorLog("), withCause);
		assertTrue(withCause.endsWith("-----##### end-----"), withCause);

		mark();
		// A bare exception is logged as caught: err sends it at ERROR to the error log, and the
		// instance method sends it at WARN to the message log.
		SWdebug.err(new IllegalStateException("thrown"));
		new SWdebug().message(new IllegalStateException("caught"));
		assertTrue(errors().startsWith("ERROR Catching"));
		assertTrue(messages().startsWith("WARN Catching"));
	}

	@Test
	void locationMessagesReportTheCallersMethodFileAndLine() throws Exception {
		// Line number of this statement. Each expected entry adds its offset to it, so the calls
		// below must keep their order and stay one per line.
		int line = new Throwable().getStackTrace()[0].getLineNumber();
		String method = SWdebug.enter();
		SWdebug.utilenter();
		SWdebug.location(SWdebug.DL_Info, "Here");
		// exit(false) logs nothing, so the expected lines skip line + 4.
		SWdebug.exit(false);
		SWdebug.exit(true);
		SWdebug.utilexit();
		SWdebug.verboseMessage(SWdebug.DL_5, "Verbose");

		// Every location message ends with this suffix plus the calling line number.
		String where = "locationMessagesReportTheCallersMethodFileAndLine () in file: SWdebugTest.java at line #";
		assertEquals("locationMessagesReportTheCallersMethodFileAndLine ()", method);
		assertEquals(String.join("\n",
			"TRACE Entering  " + where + (line + 1),
			"TRACE Entering  " + where + (line + 2),
			"INFO Here  " + where + (line + 3),
			"TRACE Exiting   " + where + (line + 5),
			"TRACE Exiting   " + where + (line + 6),
			"DEBUG Verbose",
			"    Class:   " + getClass().getName(),
			"    Method:  locationMessagesReportTheCallersMethodFileAndLine",
			"    File:  SWdebugTest.java",
			"    Line:  " + (line + 7)), messages());
	}

	@Test
	void setDebugLevelClampsToZeroThroughMaxAndGetDebugLevelReadsItBack() {
		try {
			// DL_Info lies below DL_0, so it is raised to DL_0.
			SWdebug.setDebugLevel(SWdebug.DL_Info);
			assertEquals(SWdebug.DL_0, SWdebug.getDebugLevel());
			SWdebug.setDebugLevel(SWdebug.DL_MAX + 3);
			assertEquals(SWdebug.DL_MAX, SWdebug.getDebugLevel());
			SWdebug.setDebugLevel(SWdebug.DL_5);
			assertEquals(SWdebug.DL_5, SWdebug.getDebugLevel());
		} finally {
			// The level is global, so it is put back to DL_0 even when an assertion fails.
			SWdebug.setDebugLevel(SWdebug.DL_0);
		}
	}

	@Test
	void appenderListingsNameEachLoggersFileAppenders() {
		assertEquals(Map.of("messagesFile", MESSAGES_FILE), SWdebug.getDebugAppendersAndFiles());
		assertEquals(Map.of("errorsFile", ERRORS_FILE), SWdebug.getErrorAppendersAndFiles());
	}
}
