/*
 * Holds one day's opening hours; the date, weekday, start and end times and note are all strings,
 * stored as sent and never parsed or compared here.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;

/**
 * Opening hours of a sight, shop or restaurant on one day: date (yyyyMMdd), weekday, start and end time and a note.
 */
public class VSBizhour implements Serializable {
    /**
     * The date is fixed-width yyyyMMdd text, so string order matches day order.
     */
    private String date;
    private String week;
    /**
     * stime and etime are kept as text, so comparing times needs parsing elsewhere.
     */
    private String stime;
    private String etime;
    private String desc;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
