/*
 * Carries one stop of an in-city day between the server's JSON and the screens, and also passes
 * through Java serialization. A day list draws each stop as a run of rows. getDayItemDate gives
 * the object for a row index and getDayItemType gives the matching row type, so the two must
 * change together or a row gets the wrong view. Both are kept out of JSON output.
 */
package com.brimelia.global;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One stop of an in-city day: a sight, meal, shopping or hotel. type is a single-bit flag
 * (8 a sight), times are "HH:mm" texts and dur is the stay in seconds. traffic is the way to the
 * next stop and idle the free time after it.
 */
public class DayView implements Serializable {

    /**
     * Fixed version, so serialized stops stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /** The type flag of a sight. */
    public static final int POI = 8;

    /** Row types of the route day list (RouteDayAdapter's TYPE_ITEM, TYPE_NOTE, TYPE_TITLE). */
    private static final int TYPE_ITEM = 2, TYPE_NOTE = 3, TYPE_TITLE = 4;

    private String id;
    private String name;
    private String lname;
    private String coord;
    private String stime;
    private String etime;
    /**
     * Starts at 0 rather than null, so callers that unbox getDur get 0 when the JSON had no stay;
     * setDur(null) brings the null back.
     */
    private Integer dur = 0;
    /**
     * Starts at 0, which matches no single-bit flag, so an untyped stop is not taken for a sight
     * (POI).
     */
    private Integer type = 0;
    private int extra;
    private int isOpen;
    private String doWhat;
    private Traffic traffic;
    private Idle idle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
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

    public Integer getDur() {
        return dur;
    }

    public void setDur(Integer dur) {
        this.dur = dur;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    /** 1 when the place is closed at the planned time. */
    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getDoWhat() {
        return doWhat;
    }

    public void setDoWhat(String doWhat) {
        this.doWhat = doWhat;
    }

    public Traffic getTraffic() {
        return traffic;
    }

    public void setTraffic(Traffic traffic) {
        this.traffic = traffic;
    }

    public Idle getIdle() {
        return idle;
    }

    public void setIdle(Idle idle) {
        this.idle = idle;
    }

    /** Row 0 is the stop itself, row 1 the traffic text (or the idle text without traffic), later rows the idle text. */
    @JSONField(serialize = false)
    public Object getDayItemDate(int index) {
        if (index == 0) return this;
        // Without an idle part, every text row yields null.
        String idleText = idle == null ? null : idle.getDesc();
        // With traffic, index 1 is its text and index 2 the idle text; without traffic, index 1 is
        // already the idle text.
        if (index == 1) return traffic != null ? traffic.getShow() : idleText;
        return idleText;
    }

    /** The row types that match getDayItemDate. */
    @JSONField(serialize = false)
    public int getDayItemType(int index) {
        // Mirrors getDayItemDate: with traffic, rows 0, 1 and 2 give types 2, 3 and 4; without
        // traffic, row 1 gives 4, because it then holds idle text. Only whether traffic is present
        // is checked, not whether its text is null.
        if (index == 0) return TYPE_ITEM;
        if (index == 1 && traffic != null) return TYPE_NOTE;
        return TYPE_TITLE;
    }

    /** The way to the next stop: its text and the icon of its mode. */
    public static class Traffic implements Serializable {

        private static final long serialVersionUID = 1L;

        private String show;
        private int icon;

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }
    }

    /** Free time after a stop, with its text. */
    public static class Idle implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Starts non-null, so an Idle whose JSON lacks desc still returns text rather than null.
         */
        private String desc = "";

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
