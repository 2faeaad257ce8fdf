/*
 * Holds a time difference split into days, hours, minutes and seconds.
 */
package com.brimelia.uitls;

public class FormatDIFDate {
	public static final FormatDIFDate DEFAUL = new FormatDIFDate();
	public long days;
	public long hours;
	public long minutes;
	public long seconds;

}
