/*
 * Static helpers that turn day and point-of-interest data into display strings and tag views for
 * an expandable day list. Times are split by DateUtil.parseDateParts and joined again by string
 * concatenation. Durations go through TimeUtil.formatSeconds, and labels come from the resources
 * of the running UserApplication, so every method except formatDayTitle and setTags needs that
 * instance to exist.
 */
package com.brimelia.incity.main;

import android.view.View;

import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.ResourceUtils;
import co.brimelia.common.util2.DateUtils;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Day;
import com.brimelia.global.DayView;
import com.brimelia.incity.util.DateParts;
import com.brimelia.incity.util.DateUtil;
import com.brimelia.uitls.TimeUtil;

import java.util.Date;

public class DayFormatter {

    /**
     * Turns a zero-based position into a one-based title, e.g. pos 0 gives "Day 1".
     */
    public static String formatDayTitle(int pos) {
        return "Day " + (pos + 1);
    }

    public static String formatDayTime(Day day) {
        DateParts startTime = DateUtil.parseDateParts(day.getStime());
        DateParts endTime = DateUtil.parseDateParts(day.getEtime());

        String dateTime;
        // Overseas locales rebuild a Date from the start month and day through the M月d日 pattern
        // and format it with the localized txt_cs_date_format. Other locales write month.day. Both
        // then append start hour:minute, a dash and end hour:minute.
        if (LocaleUtils.isOverseas()) {
            Date date = DateUtils.parseDateWithPattern("M月d日", startTime.getMonth() + "月" + startTime.getDay() + "日");
            dateTime = DateUtils.formatDate(UserApplication.getInstance().getString(R.string.txt_cs_date_format), date) + " "
                    + startTime.getHour() + ":" + startTime.getMinute() + "-" + endTime.getHour() + ":" + endTime.getMinute();
        } else {
            dateTime = startTime.getMonth() + "." + startTime.getDay()
                    + " " + startTime.getHour() + ":" + startTime.getMinute() + "-" + endTime.getHour() + ":" + endTime.getMinute();
        }

        return dateTime;
    }

    public static String formatDuration(DayView day) {
        return ResourceUtils.getString2(R.string.txt_incitylist_count) + TimeUtil.formatSeconds(day.getDur());
    }

    public static String formatTime(String timeString) {
        DateParts date = DateUtil.parseDateParts(timeString);
        return date.getHour() + ":" + date.getMinute() + UserApplication.getInstance().getString(R.string.clock_hint);
    }

    /**
     * Stores the group and child positions under keys -1 and -2; a listener must read them back
     * with getTag using the same keys.
     */
    public static void setTags(View contextLongClickView, int group, int child) {
        contextLongClickView.setTag(-1, group);
        contextLongClickView.setTag(-2, child);
    }


    public static String formatRest(Day headerObject) {
        String s = TimeUtil.formatSeconds(headerObject.getRest());
        // Returns an empty string when rest is zero or formats to empty, so callers get no label;
        // otherwise prefixes the restRoom label.
        if (s.equals("") || headerObject.getRest() == 0) {
            return "";
        } else {
            return ResourceUtils.getString2(R.string.restRoom) + TimeUtil.formatSeconds(headerObject.getRest());
        }
    }

    public static String formatExtra(DayView item) {
        String[] strings = UserApplication.getInstance().getResources().getStringArray(R.array.extra_hotels);
        // Extra is an index into the extra_hotels array and only 0 to 3 are used, so that array
        // needs at least four entries; any other value yields a single space.
        if (item.getExtra() >= 0 && item.getExtra() <= 3) {
            return strings[item.getExtra()] + (LocaleUtils.isOverseas() ? " for " : " ") + TimeUtil.formatSeconds(item.getDur());
        } else {
            return " ";
        }

    }

    public static String formatExtraLabel(DayView item) {
        String[] strings = UserApplication.getInstance().getResources().getStringArray(R.array.extra_hotels);
        if (item.getExtra() >= 0 && item.getExtra() <= 3) {
            return String.format(UserApplication.getInstance().getString(R.string.incity_hotel_hint), strings[item.getExtra()]);
        } else {
            return " ";
        }

    }



}
