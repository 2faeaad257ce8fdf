/*
 * Holds the daily sightseeing hours, with 09:00 to 18:00 as the default when nothing is set.
 */
package com.brimelia.global;

import java.io.Serializable;

/**
 * The daily time range for sightseeing, as "HH:mm" texts.
 */
public class TimeRangePrefer implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The defaults stay whenever the JSON lacks a field, since the setters are then not called.
     */
    private String from = "09:00";
    private String to = "18:00";

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
