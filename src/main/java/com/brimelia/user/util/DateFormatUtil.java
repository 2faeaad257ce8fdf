/*
 * Parses and formats date texts with SimpleDateFormat in the default locale. The string overloads
 * treat their input as "yyyyMMdd" and return the text unchanged when it does not parse, and every
 * method that formats or parses by pattern makes its own formatter.
 */
package com.brimelia.user.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the trip, order and ticket screens. The server sends days as "yyyyMMdd".
 */
public class DateFormatUtil {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) comes first and Saturday (7) last.
	 */
	private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	public static String formatDate(String pattern, Date date) {
		if (date == null) return "";
		// A new formatter per call, since SimpleDateFormat is not thread-safe and none is shared
		// here.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/** A "yyyyMMdd" day in the given pattern; the day as it came when it doesn't parse. */
	public static String formatDate(String pattern, String day) {
		Date date = parseDate("yyyyMMdd", day);
		return date == null ? day : formatDate(pattern, date);
	}

	/** A "yyyyMMdd" day as "yyyy-MM-dd". */
	public static String formatDate(String day) {
		return formatDate("yyyy-MM-dd", day);
	}

	/** Null when the text doesn't match the pattern. */
	public static Date parseDate(String pattern, String text) {
		if (text == null) return null;
		try {
			// SimpleDateFormat is lenient by default and parse(String) ignores trailing text, so
			// some malformed texts still give a date instead of null.
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/** A month number without its leading zero: "03" gives "3". */
	public static String formatMonth(String month) {
		return month.startsWith("0") ? month.substring(1) : month;
	}

	/** "MM.dd" without leading zeros: "03.05" gives "3.5". */
	public static String getDateNoZero(String date) {
		String[] parts = date.split("\\.");
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (sb.length() > 0) sb.append('.');
			// Only one leading zero is dropped and a lone "0" is kept: "10.05" gives "10.5", and
			// "0" stays "0".
			sb.append(part.length() > 1 && part.startsWith("0") ? part.substring(1) : part);
		}
		return sb.toString();
	}

	public static Date getDateByTimeinSec(int seconds) {
		// 1000L makes the product a long; in int, seconds * 1000 would overflow beyond 2147483
		// seconds.
		return new Date(seconds * 1000L);
	}

	/** [0] the day "yyyy-MM-dd", [1] day and time "yyyy-MM-dd HH:mm". */
	public static String[] getDateStringByDate(Date date) {
		return new String[]{formatDate("yyyy-MM-dd", date), formatDate("yyyy-MM-dd HH:mm", date)};
	}

	/** The time between two "yyyy-MM-dd HH:mm:ss" texts as {hours, minutes}. */
	public static String[] getDiffTime(String from, String to) {
		Date a = parseDate("yyyy-MM-dd HH:mm:ss", from);
		Date b = parseDate("yyyy-MM-dd HH:mm:ss", to);
		if (a == null || b == null) return new String[]{"0", "0"};
		// abs makes the order of the two texts irrelevant, and integer division drops seconds, so
		// a gap of 1 h 45 min 30 s gives 105 minutes and {"1", "45"}; if either text fails to
		// parse, the result is {"0", "0"}.
		long minutes = Math.abs(a.getTime() - b.getTime()) / 60000;
		return new String[]{String.valueOf(minutes / 60), String.valueOf(minutes % 60)};
	}

	/** The date text re-formatted from one pattern to another; as it came when it doesn't parse. */
	public static String getMouthDate(String date, SimpleDateFormat from, SimpleDateFormat to) {
		try {
			return to.format(from.parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	public static String getWeek(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar.getInstance() uses the default time zone, which decides the weekday.
		return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}
}
