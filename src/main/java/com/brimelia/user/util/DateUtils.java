/*
 * Converts "HH:mm" times to seconds of the day, and seconds to decimal hours.
 */
package com.brimelia.user.util;

import java.util.Locale;

/**
 * Lengths of the in-city day ranges.
 */
public class DateUtils {

    /** Seconds from one "HH:mm" time to another on the same day. */
    public static int getTimeInsecWith2TimeStrHHmm(String from, String to) {
        // Negative when to is earlier: from "10:00" to "09:30" gives -1800.
        return toSeconds(to) - toSeconds(from);
    }

    /** Seconds as hours with the given number of decimals: 5400 and 1 give "1.5". */
    public static String getFloatHourTime(int seconds, int decimals) {
        // Locale.US keeps '.' as the decimal point; 4500 and 2 give "1.25".
        return String.format(Locale.US, "%." + decimals + "f", seconds / 3600f);
    }

    private static int toSeconds(String hhmm) {
        String[] parts = hhmm.trim().split(":");
        // "09:30" gives 9 * 3600 + 30 * 60 = 34200; a missing colon or non-digits throw.
        return Integer.parseInt(parts[0].trim()) * 3600 + Integer.parseInt(parts[1].trim()) * 60;
    }
}
