/*
 * Describes an item of the plan by its id, type code, date and play time, and offers a test for
 * which day it falls on.
 */
package com.brimelia.incity.entity;

import java.io.Serializable;

/**
 * A sight, restaurant or shop already in the plan: its id, type code (2 sight, 8 food, 256 shop), day and play time.
 */
public class ViewSelected implements Serializable {
    private String id;
    private int type;
    private String date;
    /**
     * An int, so an unset play time reads 0.
     */
    private int dur;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDur() {
        return dur;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }

    /** Whether the item stands on the given day (its date starts with it). */
    public boolean isInDay(String day) {
        // A prefix match, so any date text that begins with the given day counts. A null date or a
        // null day always gives false.
        return date != null && day != null && date.startsWith(day);
    }
}
