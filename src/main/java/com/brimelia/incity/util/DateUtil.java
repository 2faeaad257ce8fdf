/*
 * Splits plan time strings into parts and measures them: parseDateParts fills a DateParts,
 * formatDate cuts off the clock, daysBetween counts calendar days and toHours turns seconds into
 * hours. The methods share no state.
 */
package com.brimelia.incity.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads the plan's times: "yyyyMMdd_HH:mm", or "yyyyMMdd", or "HH:mm".
 */
public class DateUtil {

    /** Month and day lose a leading zero, hour and minute keep two digits. */
    public static DateParts parseDateParts(String time) {
        DateParts parts = new DateParts();
        if (time == null) return parts;
        // Without '_', a text containing ':' is taken as a clock alone and any other text as a
        // date alone.
        String date = time, clock = null;
        int sep = time.indexOf('_');
        if (sep >= 0) {
            date = time.substring(0, sep);
            clock = time.substring(sep + 1);
        } else if (time.contains(":")) {
            date = null;
            clock = time;
        }
        // A date shorter than eight characters leaves year, month and day empty. Month and day
        // must be digits for parseInt, which turns "07" into "7".
        if (date != null && date.length() >= 8) {
            parts.year = date.substring(0, 4);
            parts.month = String.valueOf(Integer.parseInt(date.substring(4, 6)));
            parts.day = String.valueOf(Integer.parseInt(date.substring(6, 8)));
        }
        // A clock without ':' leaves hour and minute empty; hour and minute are copied as written,
        // so "09" stays "09".
        if (clock != null && clock.contains(":")) {
            String[] hm = clock.split(":");
            parts.hour = hm[0];
            parts.minute = hm[1];
        }
        return parts;
    }

    /** The date part ("yyyyMMdd") of a plan time. */
    public static String formatDate(String time) {
        return time == null ? null : time.split("_")[0];
    }

    /** Seconds as hours. */
    public static double toHours(Integer seconds) {
        // A null counts as zero; 5400 seconds give 1.5.
        return seconds == null ? 0 : seconds / 3600.0;
    }

    /** A day's rest, given in seconds, as hours. */
    public static double parseRestTime(Integer rest) {
        return toHours(rest);
    }

    /** The number of days from the first plan time's date to the second's, both counted. */
    public static int daysBetween(String from, String to) {
        // SimpleDateFormat keeps parse state, so each call makes its own instance instead of
        // sharing one between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        try {
            // Unparseable or null input ends in the catch and gives 0.
            long ms = format.parse(formatDate(to)).getTime() - format.parse(formatDate(from)).getTime();
            // Rounding absorbs a day that is an hour short or long across a clock change. Two days
            // apart gives 2 + 1 = 3; the same day gives 1.
            return (int) Math.round(ms / 86400000.0) + 1;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
