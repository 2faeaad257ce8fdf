/*
 * Small time helpers for count-downs: zero-padding, day counts delegated to TimeUtil, and the gap
 * between two dates split into days, hours, minutes and seconds in a FormatDIFDate.
 */
package com.brimelia.uitls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Count-downs and stay lengths of the order and route screens.
 */
public class TimeUtils {

	/** A number with at least two digits: 5 gives "05". */
	public static String getNumberFormat_XX(int number) {
		// Locale.US keeps ASCII digits whatever the device language.
		return String.format(Locale.US, "%02d", number);
	}

	/** Calendar days from the first date's day to the second's. */
	public static long dyaCount(Date start, Date end) {
		return TimeUtil.calendarDaysBetween(start, end);
	}

	/** Seconds as a span of hours and minutes. */
	public static TimeSpan toTimeSpan(int seconds) {
		return new TimeSpan(0, seconds / 3600, seconds % 3600 / 60);
	}

	/** The time from start to end split into days, hours, minutes and seconds. */
	public static FormatDIFDate dayStart2end(Date start, Date end) {
		FormatDIFDate dif = new FormatDIFDate();
		// A missing date yields a fresh FormatDIFDate with no computed fields.
		if (start == null || end == null) return dif;
		// Every unit is taken from the total seconds. For example, 90,061 seconds give 1 day, 1
		// hour, 1 minute and 1 second.
		long seconds = (end.getTime() - start.getTime()) / 1000;
		dif.days = seconds / 86400;
		dif.hours = seconds % 86400 / 3600;
		dif.minutes = seconds % 3600 / 60;
		dif.seconds = seconds % 60;
		return dif;
	}

	public static FormatDIFDate dayStart2end(String start, String end, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
		try {
			return dayStart2end(format.parse(start), format.parse(end));
		} catch (ParseException | NullPointerException e) {
			return new FormatDIFDate();
		}
	}
}
