/*
 * Plain data holder for one city line of a trip summary, filled from JSON and passed through Java
 * serialization.
 */
package com.brimelia.global;

import java.io.Serializable;

/**
 * A city of a trip summary: its id, its name and the days spent there.
 */
public class SummaryCity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cid;
    private String name;
    /**
     * Whole days, 0 when the data gives none.
     */
    private int day;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
