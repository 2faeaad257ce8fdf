/*
 * Pins down the date and text helpers with fixed inputs: day counting, unit-by-unit durations,
 * server date formats with bad input, and the joining of parallel arrays.
 */
package com.brimelia.uitls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brimelia.user.util.DateFormatUtil;

import org.junit.Test;

import java.util.Date;

/**
 * The day counts, durations and joined texts that the trip, order and ticket screens show.
 */
public class TimeTextTest {

    @Test
    public void daysCountByCalendarDateNotByHours() {
        Date lateEvening = DateFormatUtil.parseDate("yyyyMMdd_HH:mm", "20240301_23:00");
        Date nextMorning = DateFormatUtil.parseDate("yyyyMMdd_HH:mm", "20240302_01:00");
        // 23:00 and 01:00 of the next day are two hours apart but fall on different dates, so the
        // count is 1.
        assertEquals(1, TimeUtil.calendarDaysBetween(lateEvening, nextMorning));
        assertEquals(0, TimeUtil.calendarDaysBetween(nextMorning, nextMorning));
    }

    @Test
    public void durationsLeaveOutEmptyUnits() {
        assertEquals("1h30min", TimeUtil.formatSeconds(5400));
        assertEquals("45min", TimeUtil.formatSeconds(2700));
        // Zero units are left out, so zero seconds gives an empty string.
        assertEquals("", TimeUtil.formatSeconds(0));
        // 26 × 60 = 1560 is 26 hours, split as one day and two hours.
        assertEquals("1d2h", TimeUtil.formatDuration(26 * 60, "d", "h", "min"));
        assertEquals("05", TimeUtils.getNumberFormat_XX(5));
    }

    @Test
    public void serverDaysAreShownAndBadTextsAreTolerated() {
        assertEquals("2024-03-05", DateFormatUtil.formatDate("20240305"));
        assertEquals("3.5", DateFormatUtil.getDateNoZero("03.05"));
        // A text that does not parse gives null, and formatDate hands such a text back unchanged.
        assertNull(DateFormatUtil.parseDate("yyyyMMdd", "not a day"));
        assertEquals("not a day", DateFormatUtil.formatDate("M.d", "not a day"));
    }

    @Test
    public void arraysAreJoinedItemByItem() {
        assertEquals("CA1234_MU5678",
                TextHelper.joinArrays("_", false, true, new String[]{"CA", "MU"}, new String[]{"1234", "5678"}));
        // The pair whose count is empty is dropped, so the train never appears.
        assertEquals("2flight,1bus",
                TextHelper.joinArrays(",", true, false, new String[]{"2", "", "1"}, new String[]{"flight", "train", "bus"}));
        assertEquals("abcdefghij中文字符串",
                TextHelper.truncateByWidth("abcdefghij中文字符串很长很长"));
    }
}
