/*
 * Holds one poi entry of a day for JSON and Java serialization.
 */
package com.brimelia.incity.bean.resbean.poi;

import java.io.Serializable;

/**
 * One poi of a day: its id, play time in seconds and its extra code.
 */
public class PoiDayId implements Serializable {
    private String id;
    private int dur;
    /**
     * Boxed, so a missing extra stays null, while a missing dur reads as 0.
     */
    private Integer extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDur() {
        return dur;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }

    public Integer getExtra() {
        return extra;
    }

    public void setExtra(Integer extra) {
        this.extra = extra;
    }
}
