/*
 * Formats a day count as an HTML span with an 18px font size, followed by a fixed suffix; 3 gives
 * the digit 3 inside that span.
 */
package com.brimelia.map;

public class DayTextFormatter {

	private static String	dayFormat	= "<span style=\"font-size:18px\">%1$d</span>天";

	public static String formatDays(long day) {
		return String.format(dayFormat, day);

	}

}
