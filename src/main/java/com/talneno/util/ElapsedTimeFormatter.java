package com.talneno.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import org.apache.commons.lang3.time.DurationFormatUtils;

/**
 * Utility class to format time elapsed between two instants.
 */
public class ElapsedTimeFormatter {
	
	/**
	 * This is the default-locale number format, reshaped by applyPattern before each use in
	 * formatTime.
	 */
	private static DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getInstance();

	/**
	 * Format elapsed time. Assume end time is now and we have the start time. 
	 * @param iLongTimeAtStart the start time in milliseconds
	 * @param iCurrentLongTime the current time in milliseconds
	 * @return the formatted time elapsed
	 */
	public static String format(long iLongTimeAtStart, long iCurrentLongTime) {
		return format(iCurrentLongTime - iLongTimeAtStart);
	}
	
	/**
	 * Format elapsed time.
	 * @param dateStart the start time
	 * @param dateCurrent the current time
	 * @return the formatted time elapsed
	 */
	public static String format(Date dateStart, Date dateCurrent){
		return format(dateCurrent.getTime() - dateStart.getTime());
	}
	
	/**
	 * Format elapsed time from milliseconds.
	 * @param iCurrentTime elapsed time in milliseconds
	 * @return the formatted elapsed time
	 */
	public static String format(long iCurrentTime){
		// Output is hours:minutes:seconds.millis, e.g. 891234 ms gives 00:14:51.234 and 0 gives
		// 00:00:00.000.
		return DurationFormatUtils.formatDurationHMS(iCurrentTime);
	}
	
	/**
	 * Format Hour:Minute:Second text representation from individual numeric
	 * measurements.
	 * @param iHours number of hours
	 * @param iMinutes number of minutes
	 * @param iSeconds number of seconds
	 * @return the formatted elapsed time
	 */
	public static String formatTime(long iHours, long iMinutes, long iSeconds){
		// Each field has at least two digits, and fields are not carried over: formatTime(1, 5,
		// 123) gives 01:05:123.
		decimalFormat.applyPattern("###00");
		return decimalFormat.format(iHours) + ":" +
		decimalFormat.format(iMinutes) + ":" +
		decimalFormat.format(iSeconds);
	}
	
	/**
	 * Main for test purposes.
	 */
	public static void main(String[] args) {
		long time1;
		// The first three cases straddle one hour: 3599000, 3600000 and 3601000 ms.
		time1 = 1000L* ((60*60) -1);
		System.out.println("Testing " + time1 + " millis: " + format(time1));
		
		time1 = 1000L* 60*60;
		System.out.println("Testing " + time1 + " millis: " + format(time1));
		
		time1 = 1000L* ((60*60) +1);
		System.out.println("Testing " + time1 + " millis: " + format(time1));
		
		time1 = 891234L;
		System.out.println("Testing " + time1 + " millis: " + format(time1));
		
		time1 = 0;
		System.out.println("Testing " + time1 + " millis: " + format(time1));
	}

}
