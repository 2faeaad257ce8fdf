/*
 * Formats a day count as HTML, with the number in an 18px span followed by 天.
 */
package com.brimelia.map;

public class MapRouteHelper {
	private static String DES_FOR = "<span style=\"font-size:18px\">%1$d</span>天";
	public static String getTravelDayHtml(long day) {
		return String.format(DES_FOR, day);
	}

}
