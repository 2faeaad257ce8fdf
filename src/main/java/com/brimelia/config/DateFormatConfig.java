/*
 * Pattern strings for formatting a date with time, and a time of day.
 */
package com.brimelia.config;

/**
 * 
 * <p>
 * 日期格式常量
 * </p>
 */
public class DateFormatConfig {
	public static final String YHMD_HM = "yyyyMMdd_HH:mm";
	public static final String HM = "HH:mm";

}
