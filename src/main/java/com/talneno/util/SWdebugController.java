package com.talneno.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A class to assist in delineating debug settings. Threshold levels can be set
 * per thread based on configured functions, with a default threshold
 * applying otherwise.
 */
public class SWdebugController {
	/**
	 * Map for finding the current debug threshold for the active thread.
	 */
	protected Map<Thread, Integer> trackingMap_ = null;
	/**
	 * The map of functions that have been pre-defined to have some new
	 * report threshold during execution. If it is not listed here, then
	 * the default reporting threshold applies.
	 */
	protected Map<String, Integer> funcMap_ = null;
	/** 
	 * The default debug threshold for reporting: meant to be used for
	 * process wide debug suppression.
	 */
	protected int defaultRptThreshold_ = SWdebug.DL_0; 
	/**
	 * The base string for property values that are useful in looking
	 * for debugging.
	 */
	public static final String DBG_FUNC_VALUE_BASE = "Debug.Function.Value.";
	/**
	 * The base string for property values that are useful in looking
	 * for debugging levels.
	 */
	public static final String DBG_FUNC_LEVEL_BASE = "Debug.Function.Level.";
	// --------------------------------------------
	public SWdebugController() {
		trackingMap_ = new HashMap<Thread, Integer>();
		funcMap_ = new HashMap<String, Integer>();
	}
	// --------------------------------------------------------------
	/**
	 * Initialize the controller.  Reads the numbered function/level
	 * pairs from the settings until one is missing or invalid, and
	 * sets the local default.
	 * <p>
	 * @param defaultDebugThresh the default reporting threshold
	 */
	public void initialize(int defaultDebugThresh) {
		// The default is set first, so it applies even when no function entries are found.
		defaultRptThreshold_ = defaultDebugThresh;
		boolean isGotFlg = false;
		// The loop reads index 0, 1, 2, ... and stops at the first index whose value is missing or
		// empty or whose level does not parse. With entries 0, 1 and 3, only 0 and 1 are loaded.
		for (int nameIdx = 0; ; nameIdx++) {
			isGotFlg = false;
			String nPropName = DBG_FUNC_VALUE_BASE + nameIdx;
			String nLevelName = DBG_FUNC_LEVEL_BASE + nameIdx;
			String sValue = SWsettings.getValue(nPropName);
			String sLevel = SWsettings.getValue(nLevelName);
			try {
				if (sValue == null || sValue.length() == 0) {
					throw new Exception();
				}
				// A missing level gives null here, which parseInt rejects, ending the scan.
				int nLvl = Integer.parseInt(sLevel);
				// A function name that repeats keeps the level from its highest index.
				funcMap_.put(sValue, nLvl);
				// got one.
				isGotFlg = true;
			} catch (Exception e) {
				// went past the last one
			}
			if (!isGotFlg) {
				break;
			}
		}
	}
	// --------------------------------------------------------------
	/**
	 * Used to answer query for the current reporting threshold allowed
	 * in the current thread.
	 * <p>
	 * @return The debugging threshold level to report with (an integer)
	 */
	public int getCurrentReportThreshold() {
		// Threads with no entry in the tracking map use the default threshold.
		int currentRpt = defaultRptThreshold_;
		Thread currentThread = Thread.currentThread();
		Integer reportObj = null;
		synchronized (trackingMap_) {
			reportObj = trackingMap_.get(currentThread);
		}
		if (reportObj != null) {
			currentRpt = reportObj.intValue();
		}
		return currentRpt;
	}
	// --------------------------------------------------------------
	/**
	 *  Set the reporting threshold for the current operating thread.
	 *  This implies the setting is for the current thread.
	 *  <p>
	 *  @param currentFunction The function to map for the truth.
	 */
	public void setTrackingMap(String currentFunction) {
		// if we have the function in the map, its level
		// replaces whatever was set for this thread.
		Integer newThreshObj = 
			funcMap_.get(currentFunction);
		Thread currentThread = Thread.currentThread();
		// Each call replaces or clears the entry for the calling thread only.
		synchronized (trackingMap_) {
			if (newThreshObj != null) {
				// we have a function to worry about; set it.
				trackingMap_.put(currentThread, newThreshObj);
			}
			else {
				// the function is not one to worry about;
				// fall back on the default threshold.
				trackingMap_.remove(currentThread);
			}
		}
	}
	// -------------------------------------------------------------------
	/**
	 * Set the default reporting threshold for messages
	 * that originate in threads that have no function listed in the
	 * <b>function</b> map.
	 * <p>
	 *  @param reportThresh The reporting threshold
	 */
	public void setDefaultReportingThreshold(int reportThresh) {
		// There is no range check here; SWdebug.setDebugLevel clamps the value before calling.
		defaultRptThreshold_ = reportThresh;		
	}
	// --------------------------------------------------------------
	/**
	 * Get the defined default reporting threshold: meant to be used
	 * to turn off all reporting for a process or JVM or to serve as
	 * the virtual machine mainline threshold.
	 * <p>
	 * @return the reporting for the process
	 */
	public int getDefaultReportingThreshold() {
		return defaultRptThreshold_;		
	}
}
