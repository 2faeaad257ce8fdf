/*
 * A plain holder that DateUtil.parseDateParts fills. Every part starts as an empty string, so a
 * part the input lacks reads as empty, not null.
 */
package com.brimelia.incity.util;

/**
 * The parts of a plan time ("yyyyMMdd_HH:mm", or a date or time alone), each as its digits.
 */
public class DateParts {
    public String year = "";
    public String month = "";
    public String day = "";
    public String hour = "";
    public String minute = "";

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }
}
