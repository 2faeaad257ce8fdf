/*
 * Holds one day of the in-city plan, with its date, its start and end texts and its pois in list
 * order, for JSON and Java serialization.
 */
package com.brimelia.incity.bean.resbean.poi;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The pois of one day of the in-city plan, with the day's date and hours.
 */
public class PoiDay implements Serializable {
    private String date;
    private String stime;
    private String etime;
    /**
     * Null until set, so a day with no pois in its data returns null, not an empty list.
     */
    private ArrayList<PoiDayId> pois;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public ArrayList<PoiDayId> getPois() {
        return pois;
    }

    public void setPois(ArrayList<PoiDayId> pois) {
        this.pois = pois;
    }
}
