/*
 * Holds one internal-transport entry of a travel item as plain string fields plus an int type
 * code, with a getter and setter for each field. getIconRes maps a type code to one of nine fixed
 * int values, and getIconResId applies that mapping to this entry's v_type. getType tags every
 * instance with "v". getCostTimeDes returns the same duration string as getV_dur.
 */
package com.brimelia.myhistravel.entry;

public class HisTravelView extends HisTravelItem {

    @SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;

    // 内部交通工具类型
    private final static int FLIGHT = 2;
    private final static int TRAFFIC = 4;
    private final static int TRAM = 8;
    private final static int SUBWAYS = 16;

    private final static int TRUKK = 32;
    private final static int TRAIN = 64;
    private final static int CITYTRAIN = 128;
    private final static int BOAT = 256;

    /**
     * Maps a type code to its int by exact match. Any value that is not one of the eight constants
     * falls to default and returns the initial value set below. That includes 0, a negative
     * number, or a combination such as 6 (FLIGHT plus TRAFFIC).
     */
    public static int getIconRes(int type) {
        int ret = 2130837756; // 默认为一般交通
        // 按内部交通类型选择图标
        switch (type) {
            case FLIGHT:
                ret = 2130838382;
                break;
            case TRAFFIC:
                ret = 2130838376;
                break;
            case TRAM:
                ret = 2130838374;
                break;
            case SUBWAYS:
                ret = 2130838378;
                break;

            case TRUKK:
                ret = 2130838381;
                break;
            case TRAIN:
                ret = 2130838380;
                break;
            case CITYTRAIN:
                ret = 2130838377;
                break;
            case BOAT:
                ret = 2130838379;
                break;

            default:
                break;
        }
        return ret;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    private String v_cost;
    private String v_date;
    private String v_dur;
    private String v_id;
    private String v_name;
    private String v_poi;
    private String v_showtime;
    private String v_time;
    /**
     * Transport type code, compared against the constants above by getIconRes. It stays 0 until
     * setV_type is called, and 0 selects the default value.
     */
    private int v_type;

    /**
     * Returns the duration field, so it always equals getV_dur().
     */
    public String getCostTimeDes() {
        return v_dur;
    }

    public int getIconResId() {
        return getIconRes(this.v_type);
    }

    @Override
    public String getType() {
        return "v";
    }

    public String getV_cost() {
        return v_cost;
    }

    public String getV_date() {
        return v_date;
    }

    public String getV_dur() {
        return v_dur;
    }

    public String getV_id() {
        return v_id;
    }

    public String getV_name() {
        return v_name;
    }

    public String getV_poi() {
        return v_poi;
    }

    public String getV_showtime() {
        return v_showtime;
    }

    public String getV_time() {
        return v_time;
    }

    public int getV_type() {
        return v_type;
    }

    public void setV_cost(String v_cost) {
        this.v_cost = v_cost;
    }

    public void setV_date(String v_date) {
        this.v_date = v_date;
    }

    public void setV_dur(String v_dur) {
        this.v_dur = v_dur;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
    }

    public void setV_poi(String v_poi) {
        this.v_poi = v_poi;
    }

    public void setV_showtime(String v_showtime) {
        this.v_showtime = v_showtime;
    }

    public void setV_time(String v_time) {
        this.v_time = v_time;
    }

    public void setV_type(int v_type) {
        this.v_type = v_type;
    }

    /**
     * Includes only cost, duration, name, time and type. Date, id, POI and show time are left out.
     */
    @Override
    public String toString() {
        return "内部交通 [v_cost=" + v_cost + ", v_dur=" + v_dur + ", v_name="
                + v_name + ", v_time=" + v_time + ", v_type=" + v_type + "]";
    }

}
