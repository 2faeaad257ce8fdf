/*
 * Turns dates and second or minute counts into day differences, TimeSpan values and short duration
 * texts. Day counts go through startOfDay in the default time zone. The parsing helpers fall back
 * to zero or to the input text instead of throwing.
 */
package com.brimelia.uitls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day counts and duration texts of the route, traffic and in-city screens.
 */
public class TimeUtil {

	/**
	 * A nominal 24-hour day. Calendar days are counted by rounding with it, because a day around a
	 * daylight-saving switch is 23 or 25 hours long.
	 */
	private static final long DAY_MS = 24L * 3600 * 1000;

	/** Calendar days from the first date's day to the second's: 23:00 to 01:00 next day is 1. */
	public static long calendarDaysBetween(Date from, Date to) {
		// Adding half a day before dividing rounds to the nearest whole day. Across a 23-hour day,
		// (82,800,000 + 43,200,000) / 86,400,000 still gives 1.
		return (startOfDay(to) - startOfDay(from) + DAY_MS / 2) / DAY_MS;
	}

	public static long dayDiff(Date from, Date to) {
		return calendarDaysBetween(from, to);
	}

	/** Milliseconds from the first date to the second. */
	public static long diffDates(Date from, Date to) {
		// Negative when to is before from.
		return to.getTime() - from.getTime();
	}

	/** Milliseconds as "XhYmin", zero parts left out. */
	public static String toTimeSpan(long millis) {
		// Time below a whole minute is dropped, so 59,999 ms gives "".
		return formatSeconds((int) (millis / 1000));
	}

	/** Seconds as "XhYmin", zero parts left out; 0 gives "". */
	public static String formatSeconds(int seconds) {
		long hours = seconds / 3600;
		// Leftover seconds are dropped: 3,725 gives "1h2min", 7,200 gives "2h" and 45 gives "".
		long minutes = seconds % 3600 / 60;
		StringBuilder sb = new StringBuilder();
		if (hours > 0) sb.append(hours).append("h");
		if (minutes > 0) sb.append(minutes).append("min");
		return sb.toString();
	}

	public static String formatSeconds(Integer seconds) {
		return seconds == null ? "" : formatSeconds(seconds.intValue());
	}

	/** Seconds as hours and minutes in the device language. */
	public static String formatHoursMinutesLocalized(int seconds) {
		long hours = seconds / 3600;
		long minutes = seconds % 3600 / 60;
		// Only the device language decides the units. Minutes are always written, so outside
		// Chinese 120 gives "2min" and 3,725 gives "1h 2min".
		if ("zh".equals(Locale.getDefault().getLanguage())) {
			return (hours > 0 ? hours + "小时" : "") + minutes + "分钟";
		}
		return (hours > 0 ? hours + "h " : "") + minutes + "min";
	}

	/** Minutes as days, hours and minutes with the given unit labels, zero parts left out. */
	public static String formatDuration(int minutes, String dayUnit, String hourUnit, String minuteUnit) {
		long d = minutes / 1440;
		long h = minutes % 1440 / 60;
		long m = minutes % 60;
		StringBuilder sb = new StringBuilder();
		if (d > 0) sb.append(d).append(dayUnit);
		if (h > 0) sb.append(h).append(hourUnit);
		// Minutes are also written when nothing else was, so 0 still shows as 0 with minuteUnit.
		// 1,500 gives 1 day and 1 hour with no minutes part.
		if (m > 0 || sb.length() == 0) sb.append(m).append(minuteUnit);
		return sb.toString();
	}

	/** Seconds as a span of hours and minutes. */
	public static TimeSpan toHourMinuteSpan(int seconds) {
		// Days stay 0, so 90,000 seconds give 25 hours and 0 minutes.
		return new TimeSpan(0, seconds / 3600, seconds % 3600 / 60);
	}

	/** A rest time sent as a number of seconds; anything else counts as none. */
	public static TimeSpan parseRest(String rest) {
		int seconds;
		try {
			seconds = Integer.parseInt(rest.trim());
		} catch (RuntimeException e) {
			seconds = 0;
		}
		return toHourMinuteSpan(seconds);
	}

	/** The span between two dates in the pattern; all zero when one doesn't parse. */
	public static TimeSpan parseTimeSpan(String from, String to, String pattern) {
		// Built outside the try, so only parse failures and null date texts fall back to zero.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
		try {
			long minutes = (format.parse(to).getTime() - format.parse(from).getTime()) / 60000;
			// Whole minutes are split into days, hours and minutes: a difference of 1,530 minutes
			// gives 1 day, 1 hour and 30 minutes.
			return new TimeSpan(minutes / 1440, minutes % 1440 / 60, minutes % 60);
		} catch (ParseException | NullPointerException e) {
			return new TimeSpan(0, 0, 0);
		}
	}

	/** A date text re-formatted from one pattern to another; as it came when it doesn't parse. */
	public static String reformatDate(String text, String fromPattern, String toPattern) {
		try {
			Date date = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(text);
			return new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
		} catch (ParseException | NullPointerException e) {
			return text;
		}
	}

	private static long startOfDay(Date date) {
		// Uses the default time zone, so day boundaries follow the device's local midnight.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
