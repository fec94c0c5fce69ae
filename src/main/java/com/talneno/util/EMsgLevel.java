package com.talneno.util;

/**
 * Message type levels used by SWdebug in place of the numeric debug levels.
 */
public enum EMsgLevel {
	/**
	 * Order runs from most to least severe; SWdebug maps each constant by name in switch
	 * statements, not by position.
	 */
	FatalError,
	Error,
	Warn,
	Excpt,
	Info,
	Debug,
	Trace,
	/**
	 * EntryExit is logged at trace level, the same as Trace, by message(EMsgLevel, String).
	 */
	EntryExit
}
