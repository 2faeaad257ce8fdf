/*
 * Holds one end of a transport section. Route.getFromToCityInfo returns these for its first
 * ticket, and getTimeAsData turns the time text into a Date.
 */
package com.brimelia.global;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.user.util.DateFormatUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * One end of a traffic section: the station or airport, its city and the time, "yyyyMMdd_HH:mm".
 */
public class TrafficNodeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String city;
    private String time;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @JSONField(serialize = false)
    public Date getTimeAsData() {
        // Parses the whole text, date and time of day together, unlike Route.getArvDate, which
        // keeps only the day; it is kept out of JSON output.
        return DateFormatUtil.parseDate("yyyyMMdd_HH:mm", time);
    }
}
